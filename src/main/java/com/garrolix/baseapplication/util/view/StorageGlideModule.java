/*
 * Lets Glide load images from a StorageReference. It does this by registering one object as both
 * the model loader and its factory. For each load, a fetcher copies the referenced file into a new
 * temporary file and blocks until the copy is done. It then passes Glide an InputStream over that
 * file. Glide later calls cleanup, which closes the stream and deletes the file.
 */
package com.garrolix.baseapplication.util.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App Glide module: lets Glide load a StorageReference, copying its file through getFile to a temporary file.
 */
@GlideModule
public final class StorageGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        // prepend places this loader ahead of any others registered for StorageReference to
        // InputStream.
        registry.prepend(StorageReference.class, InputStream.class, new Loader());
    }

    @Override
    public boolean isManifestParsingEnabled() {

        // With this false, Glide does not look for modules declared in the manifest.
        return false;
    }

    /**
     * The loader keeps no state of its own, so build can hand back the same instance and teardown
     * has nothing to release.
     */
    static final class Loader implements ModelLoader<StorageReference, InputStream>, ModelLoaderFactory<StorageReference, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(StorageReference ref, int width, int height, Options options) {

            // The cache key uses StorageReference equality. Two references that name the same
            // bucket and path share cached images.
            return new LoadData<>(new ObjectKey(ref), new DataFetcher<InputStream>() {
                // These fields belong to a single load: loadData sets them and cleanup releases
                // them.
                private File file;
                private InputStream stream;

                @Override
                public void loadData(Priority priority, DataCallback<? super InputStream> callback) {

                    try {
                        file = File.createTempFile("glide", null);
                        Task<?> task = ref.getFile(file);
                        // Blocks the calling thread until the copy ends. A task that has already
                        // completed skips the wait.
                        if (!task.isComplete()) Tasks.await(task);
                        // A failed task's exception is rethrown here so the catch below reports
                        // it.
                        if (!task.isSuccessful()) throw task.getException();
                        stream = new FileInputStream(file);
                        callback.onDataReady(stream);
                    } catch (Exception e) {
                        // Every failure goes to onLoadFailed, including temp-file creation and
                        // interrupted waits. A temp file made before the failure is still deleted
                        // in cleanup.
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void cleanup() {

                    try {
                        // Either field may still be null if loadData failed early. A close failure
                        // is ignored so that the delete still runs.
                        if (stream != null) stream.close();
                    } catch (IOException ignored) {
                    }
                    if (file != null) file.delete();
                }

                @Override
                public void cancel() {}

                @Override
                public Class<InputStream> getDataClass() {

                    return InputStream.class;
                }

                @Override
                public DataSource getDataSource() {

                    // REMOTE tells Glide's cache strategies to treat the data like a download.
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(StorageReference ref) {

            // Accepts every reference. A missing file shows up only as a failed load.
            return true;
        }

        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {

            return this;
        }

        @Override
        public void teardown() {}
    }
}
