// Stand-in for the trained recognition model, which no served package has: it recognises nothing.
package com.garrolix.baseapplication.ui.autorec

import android.graphics.Bitmap

class SpeciesClassifier {
    /** Labels (species names in R.string.premium_ai_classes_locale_key) with confidences, best first: none here. */
    fun recognise(image: Bitmap): List<Pair<String, Float>> = emptyList()
}
