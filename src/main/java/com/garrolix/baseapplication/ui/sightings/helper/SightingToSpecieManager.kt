/*
 * Keeps process-wide lookup tables from species id, and from a unique species name, to the species
 * item, loaded from the database through SpecieDataFetcher. Both lookups call setDataIfNotSet
 * first, so the first call to either one builds the tables and later calls read the cached maps.
 */
package com.garrolix.baseapplication.ui.sightings.helper

import android.content.Context

import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.data.SpecieDataFetcher
import com.garrolix.baseapplication.data.model.SpecieItem

class SightingToSpecieManager {

    companion object {
        private var speciesDataFetcher: SpecieDataFetcher? = null

        private var speciesToMonoKeyMap = HashMap<String, SpecieItem>()
        private var speciesToMonoIdMap = HashMap<Int, SpecieItem>()

        fun setDataIfNotSet(context: Context) {
            // A reload happens when no fetcher exists yet or either map is empty, so if no species
            // has a usable name the key map stays empty and every lookup reloads.
            if (speciesDataFetcher == null
                ||
                speciesToMonoIdMap.isEmpty()
                ||
                speciesToMonoKeyMap.isEmpty()
            ) {

                val database = DatabaseSingleton.getInstance(context)
                speciesDataFetcher = SpecieDataFetcher(database, null)

                val allMonoSpecieItems =
                    speciesDataFetcher!!.getMultipleSpeciesData()

                allMonoSpecieItems.forEach { item ->
                    speciesToMonoIdMap[item.id] = item

                    // The name stored under de is the lookup key. When it is missing, the name
                    // under the fallback locale from resources is used instead, and a species with
                    // neither name appears only in the id map. With duplicate names, the last item
                    // wins.
                    val uniqueAppLocaleKey = item.names?.get("de")
                    if (uniqueAppLocaleKey != null)
                        speciesToMonoKeyMap[uniqueAppLocaleKey] = item
                    else {
                        val fallbackLocaleKey =
                            item.names?.get(context.getString(R.string.settings_mono_unique_locale_fallback))
                        if (fallbackLocaleKey != null)
                            speciesToMonoKeyMap[fallbackLocaleKey] = item
                    }
                }
            }
        }

        fun getSpecieItemFromMonoMap(context: Context, name: String): SpecieItem? {
            setDataIfNotSet(context)
            return speciesToMonoKeyMap[name]
        }

        fun getSpecieItemFromMonoId(context: Context, id: Int): SpecieItem? {
            setDataIfNotSet(context)
            return speciesToMonoIdMap[id]
        }
    }
}
