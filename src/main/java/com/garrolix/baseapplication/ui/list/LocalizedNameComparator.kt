/*
 * Orders species by their name in one language with the default-locale Collator. Missing names
 * compare as empty strings and sort first.
 */
package com.garrolix.baseapplication.ui.list

import com.garrolix.baseapplication.data.model.SpecieItem
import java.text.Collator

class LocalizedNameComparator(private val locale: String?) : Comparator<SpecieItem> {
    private val collator = Collator.getInstance()

    override fun compare(a: SpecieItem, b: SpecieItem) =
        collator.compare(a.names[locale ?: ""] ?: "", b.names[locale ?: ""] ?: "")
}
