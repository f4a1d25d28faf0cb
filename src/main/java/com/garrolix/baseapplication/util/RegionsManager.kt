package com.garrolix.baseapplication.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase

// class which handles management of page regions & the logic of checking which are ignored (blocked)
class RegionsManager {

    // companion objects. strings for string compare of region types (field names in db)
    companion object {
        /**
         * These are matched against criteria_sets.field in the query, so they must equal the
         * stored values exactly.
         */
        private const val regionCriteriaField = "Countries"
        private const val regionEndemicsCriteriaField = "EndemicsPerCountry"
        private const val regionVagrantsCriteriaField = "VagrantsPerCountry"

        // list of regions in db
        var regions = arrayListOf<Region>()

        // function that queries all regions from categories in db & then
        // fills current list with regions
        private fun getRegionsFromDB(db: SQLiteDatabase){
            // go through all region types (field in db they sit in)
            val regionTypes = arrayOf(regionCriteriaField, regionVagrantsCriteriaField, regionEndemicsCriteriaField)
            // Countries must come first. The vagrant and endemic rows attach their IDs to regions
            // created in that pass, and first{} throws if no region has the same name.
            for (regionType in regionTypes) {
                // get cursor to all from type
                val regionsCursor = db.rawQuery("select criteria.criteria_id, criteria.name " +
                        "FROM criteria_sets " +
                        "INNER JOIN criteria ON criteria_sets.criteria_sets_id = criteria.criteria_sets_id " +
                        "WHERE\n" +
                        "criteria_sets.field = '" + regionType + "'", null)
                // loop through all results
                while(regionsCursor.moveToNext()){
                    // depending on region type we deal with it differently
                    when(regionType){
                        regionVagrantsCriteriaField -> regions.first{ it.regionTitle == regionsCursor.getString(1)}.vagrantCriteriaId = regionsCursor.getInt(0)
                        regionEndemicsCriteriaField -> regions.first{ it.regionTitle == regionsCursor.getString(1)}.endemicCriteriaId = regionsCursor.getInt(0)
                        regionCriteriaField -> {
                            // One region per Countries row. A duplicate name adds a second entry,
                            // but only the first one ever receives vagrant or endemic IDs.
                            regions.add(Region(
                                rCriteriaId = regionsCursor.getInt(0),
                                rTitle = regionsCursor.getString(1)
                            ))
                        }
                    }
                }
                // close curser
                regionsCursor.close()
            }
        }


        // method that filters list to only activated/available region
        private fun filterActivatedRegions(context:Context): ArrayList<Region>{
            // A new list in the cached order. The cache itself is left unfiltered.
            var newList = arrayListOf<Region>()
            for(region in regions){
                if(!isRegionDeactivated(region, context)){
                    newList.add(region)
                }
            }
            return newList
        }

        // method that checks if region is activated/deactivated based on stored shared preference
        fun isRegionDeactivated(region: Region, context: Context): Boolean{
            // An unset pref reads as false, so regions are active by default.
            return PrefsManager(context).getBool(getRegionDisabledPrefsKey(region))
        }

        // method that gets region key by which we check its status
        fun getRegionDisabledPrefsKey(region: Region): String {
            // Example: a region titled "Kenya" uses the key "up-Kenya-deactivated". Renaming a
            // region loses its stored state.
            return "up-" + region.regionTitle + "-deactivated"
        }

        // currently always reports that no region is deactivated
        fun someRegionsAreDeactivated(): Boolean {
            return false
        }

        /**
         * The list loads once and is cached in the companion for the life of the process. If the
         * query yields no rows, it is queried again on every call.
         */
        fun getRegionsInApp(context: Context, db: SQLiteDatabase, onlyActivated: Boolean = false): ArrayList<Region> {
            // if regions are empty
            if(regions.isEmpty()){
                // get regions from db
                getRegionsFromDB(db)
            }
            // This returns the shared cache itself, so changes made by callers alter it for
            // everyone.
            if(!onlyActivated){
                // and return all
                return regions
            } else {
                return filterActivatedRegions(context)
            }
        }



        // get list of all criteria which have been disabled -- THIS INCLUDES BOTH VAGRANT AND ACTUAL
        // COUNTRIES ETC, so that both are blocked
        fun getBlockedRegionCriteriaIds(db: SQLiteDatabase, context: Context, vagrantsBlocked: Boolean, onlyEndemics: Boolean): ArrayList<Int> {
            var disabledRegions = arrayListOf<Int>()

            // if regions are empty
            if(regions.isEmpty()){
                // get regions from db
                getRegionsFromDB(db)
            }

            // loop through regions
            for(region in regions){
                // if the region is deactivated add all sub-regions to be passed into query,
                // which later on will exclude anything tagged
                if(isRegionDeactivated(region, context)){
                    // A deactivated region blocks its country, vagrant and endemic criteria
                    // together.
                    disabledRegions.addAll(arrayOf(region.regionCriteriaId, region.vagrantCriteriaId, region.endemicCriteriaId))
                } else {
                    // if vagrants are blocked or only endemics are shown
                    // -- add the vagrant criteria to the list
                    if(vagrantsBlocked || onlyEndemics){
                        // For an active region only the vagrant criterion is blocked. Its country
                        // and endemic criteria stay visible.
                        disabledRegions.add(region.vagrantCriteriaId)
                    }
                }

            }

            return disabledRegions
        }

    }

}
