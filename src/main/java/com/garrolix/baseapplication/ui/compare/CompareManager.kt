/*
 * Holds app-wide comparison state in one object: the picked SpecieItem list and two flags, read
 * and written directly through its fields. saveSpeciesCompared stores the ids joined by commas,
 * such as 12,7,30. loadSpeciesCompared parses them back, skipping parts that are not numbers,
 * fetches those species and rebuilds the list in saved order, dropping ids that are not found.
 */
package com.garrolix.baseapplication.ui.compare

import android.content.Context
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.util.PrefsManager

/** The species picked for comparison, saved as their ids under PrefsManager.COMPARED_SPECIES. */
object CompareManager {
    @JvmField var isComparing: Boolean = false
    @JvmField var resetFlag: Boolean = false
    @JvmField val speciesCompared: ArrayList<SpecieItem> = ArrayList()

    fun saveSpeciesCompared(context: Context) {
        PrefsManager(context).writeString(PrefsManager.COMPARED_SPECIES, speciesCompared.joinToString(",") { it.id.toString() })
    }

    fun loadSpeciesCompared(context: Context) {
        val ids = ArrayList(PrefsManager(context).getString(PrefsManager.COMPARED_SPECIES)
            ?.split(",")?.mapNotNull { it.toIntOrNull() } ?: listOf())
        val found = if (ids.isEmpty()) listOf()
        else SpecieDataFetcher(DatabaseSingleton.getInstance(context), null).getMultipleSpeciesData(null, ids)
        speciesCompared.clear()
        ids.forEach { id -> found.firstOrNull { it.id == id }?.let { speciesCompared.add(it) } }
    }

    /**
     * False once the list holds 16 species on tablets or 8 otherwise.
     */
    fun canAddAnotherSpecieToList(isTablet: Boolean) = speciesCompared.size < if (isTablet) 16 else 8

    fun isBeingCompared(item: SpecieItem) = speciesCompared.contains(item)

    fun removeSpecieFromCompareList(item: SpecieItem) {
        speciesCompared.remove(item)
    }
}
