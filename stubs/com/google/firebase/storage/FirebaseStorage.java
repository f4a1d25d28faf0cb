// Stand-in for Firebase Storage, used because firebase-storage is not served here: it serves files
// from a local folder. gs://bucket/path maps to <root>/path, where root is the system property
// "storage.root", else the environment variable STORAGE_ROOT, else <app files dir>/storage.
package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String url) {
        if (url == null || !url.startsWith("gs://")) {
            throw new IllegalArgumentException("not a gs:// URL: " + url);
        }
        String rest = url.substring("gs://".length());
        int slash = rest.indexOf('/');
        return slash < 0 ? new StorageReference(rest, "") : new StorageReference(rest.substring(0, slash), rest.substring(slash + 1));
    }

    static File root() {
        String dir = System.getProperty("storage.root");
        if (dir == null) dir = System.getenv("STORAGE_ROOT");
        return dir != null ? new File(dir) : new File(ActivityThread.currentApplication().getFilesDir(), "storage");
    }
}
