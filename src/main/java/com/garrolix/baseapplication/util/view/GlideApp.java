package com.garrolix.baseapplication.util.view;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Hand-written stand-in for the GlideApp that Glide's annotation processor generates.
 */
public final class GlideApp {

    private GlideApp() {}

    public static RequestManager with(Context context) {

        return Glide.with(context);
    }
}
