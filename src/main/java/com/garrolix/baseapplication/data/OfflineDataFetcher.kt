package com.garrolix.baseapplication.data

import android.content.Context
import android.graphics.Bitmap
import com.garrolix.baseapplication.util.ImageFromAssets

/** Images of the offline content, shipped in assets/content/. */
class OfflineDataFetcher(private val context: Context) {

    fun getOfflineBitmap(name: String): Bitmap? =
        ImageFromAssets.getBitmapFromAssets(context, "content/$name")

    /** Scaled down to the given width when wider. */
    fun getOfflineDownsizedBitmap(size: Int, name: String): Bitmap? {
        val bitmap = getOfflineBitmap(name) ?: return null
        if (bitmap.width <= size) return bitmap
        return Bitmap.createScaledBitmap(bitmap, size, maxOf(1, bitmap.height * size / bitmap.width), true)
    }
}
