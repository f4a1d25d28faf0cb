package com.garrolix.baseapplication.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.garrolix.baseapplication.util.ImageFromAssets
import com.garrolix.baseapplication.util.PrefsManager
import java.io.File
import java.util.zip.ZipFile

/** Images of the offline content: from the downloaded pack (a zip, PREF_DATA_OFFLINE_PATH_OBB) when it has them, else from assets/content/. */
class OfflineDataFetcher(private val context: Context) {

    fun getOfflineBitmap(name: String): Bitmap? =
        getDownloadedBitmap(name) ?: ImageFromAssets.getBitmapFromAssets(context, "content/$name")

    private fun getDownloadedBitmap(name: String): Bitmap? {
        val pack = File(PrefsManager(context).getString("PREF_DATA_OFFLINE_PATH_OBB") ?: return null)
        if (!pack.isFile) return null
        return ZipFile(pack).use { zip -> zip.getEntry(name)?.let { zip.getInputStream(it).use(BitmapFactory::decodeStream) } }
    }

    /** Scaled down to the given width when wider. */
    fun getOfflineDownsizedBitmap(size: Int, name: String): Bitmap? {
        val bitmap = getOfflineBitmap(name) ?: return null
        if (bitmap.width <= size) return bitmap
        return Bitmap.createScaledBitmap(bitmap, size, maxOf(1, bitmap.height * size / bitmap.width), true)
    }
}
