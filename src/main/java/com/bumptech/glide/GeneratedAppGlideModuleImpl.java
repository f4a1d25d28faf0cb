package com.bumptech.glide;

import android.content.Context;

import com.garrolix.baseapplication.util.view.StorageGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule: Glide finds this class
 * by name and runs StorageGlideModule through it.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final StorageGlideModule module = new StorageGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {}

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        module.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        module.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {

        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {

        return Collections.emptySet();
    }
}
