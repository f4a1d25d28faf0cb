package com.garrolix.baseapplication.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImageFromAssets {
    /** null when the context is null or the asset is missing or not an image. */
    fun getBitmapFromAssets(context: Context?, path: String): Bitmap? = try {
        context?.assets?.open(path)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
