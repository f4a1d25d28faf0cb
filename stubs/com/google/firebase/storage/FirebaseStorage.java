// Stand-in for Firebase Storage, used because firebase-storage is not served here: it serves files
// from a local folder. gs://bucket/path maps to <root>/path, where root is the system property
// "storage.root", else the environment variable STORAGE_ROOT, else the app's asset folder "storage".
package com.google.firebase.storage;

import android.app.ActivityThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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

    static InputStream open(String path) throws IOException {
        String dir = System.getProperty("storage.root");
        if (dir == null) dir = System.getenv("STORAGE_ROOT");
        return dir != null ? new FileInputStream(new File(dir, path)) : ActivityThread.currentApplication().getAssets().open("storage/" + path);
    }
}
