package com.garrolix.baseapplication.ui.search

import com.garrolix.baseapplication.data.model.CategorySpeciesItem
import com.garrolix.baseapplication.data.model.SpecieItem

/** Case-insensitive substring search over the species names in the given locales. */
object SearchController {
    fun filterSpecies(species: ArrayList<SpecieItem>, text: String, locales: ArrayList<String>): ArrayList<SpecieItem> =
        ArrayList(species.filter { specie -> locales.any { specie.names[it]?.contains(text, true) == true } })

    /** New groups holding only the matching species; groups without a match are left out. */
    fun filterCategories(groups: ArrayList<CategorySpeciesItem>, text: String, locales: ArrayList<String>): ArrayList<CategorySpeciesItem> =
        ArrayList(groups.map { CategorySpeciesItem(it.category, filterSpecies(it.species, text, locales)) }.filter { it.species.isNotEmpty() })
}
