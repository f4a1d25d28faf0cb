// Stand-in for the trained recognition model, which no served package has: it ranks the species of the
// content pack by how close the input looks to each species' own images (8x8 downscaled copies).
package com.garrolix.baseapplication.ui.autorec

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.OfflineDataFetcher
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.util.PrefsManager
import kotlin.math.abs

class SpeciesClassifier(private val context: Context) {
    /**
     * Labels (species names in R.string.premium_ai_classes_locale_key) with confidences, best first: one minus
     * the mean colour difference (0..1) between the input and the species' closest image.
     */
    fun recognise(image: Bitmap): List<Pair<String, Float>> {
        val input = pixels(image)
        val locale = context.getString(R.string.premium_ai_classes_locale_key)
        val images = OfflineDataFetcher(context)
        return SpecieDataFetcher(DatabaseSingleton.getInstance(context), PrefsManager(context)).getMultipleSpeciesData().mapNotNull { specie ->
            val label = specie.names[locale]
            val distance = specie.images.mapNotNull { images.getOfflineBitmap(it) }.minOfOrNull { difference(input, pixels(it)) }
            if (label == null || distance == null) null else label to 1 - distance
        }.sortedByDescending { it.second }
    }

    private fun pixels(image: Bitmap): IntArray {
        val small = Bitmap.createScaledBitmap(image, 8, 8, true)
        return IntArray(64).also { small.getPixels(it, 0, 8, 0, 0, 8, 8) }
    }

    private fun difference(a: IntArray, b: IntArray): Float = a.indices.sumOf { i ->
        abs(Color.red(a[i]) - Color.red(b[i])) + abs(Color.green(a[i]) - Color.green(b[i])) + abs(Color.blue(a[i]) - Color.blue(b[i]))
    }.toFloat() / (a.size * 3 * 255)
}
