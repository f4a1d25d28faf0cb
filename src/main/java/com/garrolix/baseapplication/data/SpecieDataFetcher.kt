/*
 * Loads species monographs from an SQLite database and filters them for display. The constructor
 * optionally loads the monograph ids of a stored geo block. getMultipleSpeciesData then builds
 * SpecieItems from joined image rows, attaches criteria grouped by criteria set, and filters them
 * by blocked criteria, regions and that geo block. getBlockedCriteria writes the shared companion
 * fields regions and onlyEndemicFlag, which the region filter reads, so it must run first for
 * region and endemic rules to apply. Other methods group section content into headers and value
 * lists and turn criteria ids into status labels.
 */
package com.garrolix.baseapplication.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.model.SpecieContentItem
import com.garrolix.baseapplication.data.model.SpecieItem
import com.garrolix.baseapplication.util.GeoBlocksManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.Region
import com.garrolix.baseapplication.util.RegionsManager

class SpecieDataFetcher(private val db: SQLiteDatabase, private val prefsManager: PrefsManager?) {
    /**
     * Companion fields are shared by every instance. regions and onlyEndemicFlag are set by
     * getBlockedCriteria and read when filtering; criteriaMappedNames is filled once by
     * getStatusData and then reused.
     */
    companion object{
        var regions: ArrayList<Region> = ArrayList()
        var regionsActivated: ArrayList<Region> = ArrayList()
        var onlyEndemicFlag: Boolean = false

        val criteriaMappedNames: HashMap<Int, String> = HashMap()
    }
    /**
     * Filled only in init, for the stored block and current decade; used to keep only those ids
     * when geoBlock is non-empty.
     */
    private val geoBlockSpecies: ArrayList<Int> = ArrayList()
    var decade = 1
    var geoBlock: String? = null
    init {
        if (prefsManager != null) {
            if (prefsManager.getBool("AROUND_ME_FEATURE_ACTIVATED_v6")) {
                decade = GeoBlocksManager.getGeoBlockDecade()
                geoBlock = prefsManager.getString("AROUND_ME_FEATURE_BLOCK_v6")
                // With no stored block, geoBlock stays null or empty and the geo-block filter at
                // the end of getMultipleSpeciesData is skipped.
                if (geoBlock != null && !geoBlock.isNullOrEmpty()){
                    val speciesCursor: Cursor = db.rawQuery("SELECT monograph_id FROM polygon_to_monographs WHERE block = ? AND decade = ?",
                        arrayOf(geoBlock, decade.toString())
                    )
                    while (speciesCursor.moveToNext()) {
                        geoBlockSpecies.add(speciesCursor.getInt(0))
                    }
                    speciesCursor.close()
                }
            }
        }
    }

    fun getMultipleSpeciesData(
        path: String? = "", toSpecificIds: ArrayList<Int>? = null,
        blockCriteria: ArrayList<Int> = ArrayList(), monographsCanHaveMultiplePaths: Boolean = false
    ): ArrayList<SpecieItem> {
        var returnedParsedMonographs = ArrayList<SpecieItem>()
        var query: String
        var queryArgs: Array<String?>? = null
        var include: Boolean
        var lastItem: SpecieItem? = null

        // Path is left out of the SQL when it is empty, when specific ids are given, or when
        // monographs can hold several paths. In the last case the path is matched afterwards in
        // Kotlin, because SQL equality would miss a stored value such as "a;b".
        if (path.isNullOrEmpty() || toSpecificIds != null || monographsCanHaveMultiplePaths) {
            include = toSpecificIds != null
            query = """SELECT monographs.monographs_id, title, path, names, filename 
    FROM monographs 
    INNER JOIN monograph_images 
    ON monograph_images.monographs_id = monographs.monographs_id"""
        } else {
            include = false
            query = """SELECT monographs.monographs_id, title, path, names, filename 
    FROM monographs 
    INNER JOIN monograph_images 
    ON monograph_images.monographs_id = monographs.monographs_id WHERE monographs.path = ?"""
            queryArgs = arrayOf(path)
        }
        // The grouping loop below relies on all rows of one monograph being adjacent, which this
        // ordering guarantees.
        query += " ORDER BY monographs.monographs_id ASC"
        val results = db.rawQuery(query, queryArgs)
        while (results.moveToNext()) {
            val id = results.getInt(0)
            val mPath = results.getString(2)
            val mNamesList = results.getString(3)
            val imageName = results.getString(4)
            // Each joined row carries one image, so a monograph with three images gives three rows
            // but one SpecieItem with three images. Monographs with no image row never appear
            // because of the inner join.
            if (lastItem?.id != id){
                if (lastItem != null){
                    //add the item to returned array if it is not null
                    if (monographsCanHaveMultiplePaths && !path.isNullOrEmpty()){
                        // Whole-token match: a stored "a;b" with path "b" is kept, while "bc"
                        // would not match "b".
                        val pathsList = lastItem.path.split(";")
                        if (pathsList.contains(path)) returnedParsedMonographs.add(lastItem)
                    }else returnedParsedMonographs.add(lastItem)
                }
                //reset the values since it's a new item now
                val images = ArrayList<String>()
                images.add(imageName)
                val names = getMappedNames(mNamesList)
                lastItem = SpecieItem(
                    id,
                    mPath,
                    names,
                    images
                )
            }else{
                //add only the image to the current monograph
                lastItem?.images?.add(imageName)
            }
        }
        //add the last item in case it wasn't added to returned array
        if (lastItem != null){
            // Same inclusion rule as inside the loop, applied to the final group, which has no
            // following row to flush it.
            if (monographsCanHaveMultiplePaths && !path.isNullOrEmpty()){
                val pathsList = lastItem.path.split(";")
                if (pathsList.contains(path)) returnedParsedMonographs.add(lastItem)
            }else returnedParsedMonographs.add(lastItem)
        }

        // Result order follows monograph id, not the order of toSpecificIds. An empty
        // toSpecificIds list yields an empty result.
        if (include){
            //reset list and filter using toSpecificIds. Filter as many as number of ids in toSpecificIds
            val filteredList = ArrayList<SpecieItem>()
            for (item in returnedParsedMonographs){
                if (toSpecificIds?.contains(item.id)!!) filteredList.add(item)
            }
            returnedParsedMonographs = filteredList
        }
        results.close()
        // Runs one query per item. The map is keyed by criteria set id and holds that set's
        // criterion ids, e.g. {1:[3,7], 4:[12]}.
        for (item in returnedParsedMonographs){
            val criteria = HashMap<Int, ArrayList<Int>>()
            val query2 = """SELECT criteria_id, criteria_sets_to_monographs.criteria_sets_id, field 
    FROM criteria_sets_to_monographs 
    INNER JOIN criteria_sets 
    ON criteria_sets.criteria_sets_id = criteria_sets_to_monographs.criteria_sets_id 
    WHERE criteria_sets_to_monographs.monographs_id = ${item.id}"""
            val criteriaResults = db.rawQuery(query2, null)
            while (criteriaResults.moveToNext()){
                val cId = criteriaResults.getInt(0)
                val csId = criteriaResults.getInt(1)
                if (criteria[csId] == null) criteria[csId] = ArrayList()
                criteria[csId]?.add(cId)
            }
            item.criteria = criteria
            criteriaResults.close()
        }
        //filter using other filters criteria
        if (blockCriteria.size > 0) {
            val filteredList = ArrayList<SpecieItem>()
            for (item in returnedParsedMonographs) {
                // Without regions an item survives unless a blocked id is in its set 1. Example:
                // blockCriteria [7] and criteria {1:[3,7]} drops the item.
                var valid = regions.isEmpty()
                if(regions.isEmpty()) {
                    for (cId in blockCriteria) {
                        //blocked when a blocked criterion is in criteria set 1
                        val hasInRegular = item.criteria?.get(1)?.contains(cId) ?: false
                        if (hasInRegular) valid = false
                    }
                } else {
                    // All sets are flattened, so region, endemic and vagrant ids are searched
                    // together whatever set holds them.
                    val specieRegions = ArrayList<Int>()
                    for (crit in item.criteria?: hashMapOf()) {
                        specieRegions.addAll(crit.value)
                    }
                    // The first region that passes makes the item valid and ends the search; a
                    // vagrant-blocked or skipped region alone leaves it invalid.
                    main@for (region in regions) {
                        if (blockCriteria.contains(region.getRegionCriteriaId()))
                            continue@main
                        if (!specieRegions.contains(region.getRegionCriteriaId()))
                            continue@main
                        // In endemic-only mode a region passes only if the species also has that
                        // region's endemic criterion; the vagrant check is not applied.
                        if (onlyEndemicFlag) {
                            if (!specieRegions.contains(region.getEndemicCriteriaId()))
                                continue@main
                        } else if (blockCriteria.contains(region.getVagrantCriteriaId()) &&
                            specieRegions.contains(region.getVagrantCriteriaId())) {
                            // Example: region criterion 10 and vagrant criterion 11, blockCriteria
                            // [11] and species ids [10,11]. This region fails, and the item stays
                            // out unless a later region passes.
                            valid = false
                            continue@main
                        }
                        valid = true
                        break@main
                    }
                }
                if (valid) filteredList.add(item)
            }
            returnedParsedMonographs = filteredList
        }

        //filter using geoBlocks
        if (!geoBlock.isNullOrEmpty()) {
            val geoBlockFilteredList = ArrayList<SpecieItem>()
            for (item in returnedParsedMonographs){
                if (geoBlockSpecies.contains(item.id)) geoBlockFilteredList.add(item)
            }
            returnedParsedMonographs = geoBlockFilteredList
        }

        return returnedParsedMonographs
    }

    /**
     * Reads "|"-separated tokens as alternating key and value. "a|b|c" gives {a:b}, and the
     * trailing unpaired "c" is dropped. A repeated key keeps its last value, and an empty string
     * gives an empty map.
     */
    private fun getMappedNames(names: String): HashMap<String, String> {
        val namesList = names.split("|")
        val mappedNames = HashMap<String, String>()
        var key: String? = null
        var value: String? = null
        for (name in namesList){
            if (key == null) key = name
            else value = name
            if (value != null){
                mappedNames[key] = value
                key = null
                value = null
            }
        }
        return mappedNames
    }

    /**
     * Rows are read in content id order. A header becomes its own item. A non-header row with pos
     * below 10 starts a new item, and later rows with pos 10 or more are added to that item's
     * textValues. Example: pos 1 "X", pos 10.5 "Y", pos 11 "Z" gives one item "X" with values [Y,
     * Z]. A continuation row must follow an open item, including right after a header; otherwise
     * the non-null assertion throws.
     */
    fun getSpecieContent(specieItem: SpecieItem, languageId: Int): ArrayList<SpecieContentItem> {
        val contentList = ArrayList<SpecieContentItem>()
        var lastItem: SpecieContentItem? = null
        val query = """SELECT monographs_sections.monographs_sections_id, part, monographs_content.header, monographs_content.text, monographs_content.pos 
    FROM monographs_content 
    INNER JOIN monographs_sections 
    ON monographs_sections.monographs_sections_id = monographs_content.monographs_sections_id 
    WHERE monographs_sections.monographs_id = ${specieItem.id} 
    AND monographs_sections.language = $languageId 
    AND monographs_content.language = $languageId 
    ORDER BY monographs_content.id"""
        val results = db.rawQuery(query, null)
        while (results.moveToNext()) {
            // The part column, not the section id in column 0.
            val part = results.getInt(1)
            val isHeader = results.getInt(2) == 1
            val text = results.getString(3)
            val pos: Double = results.getDouble(4)
            val newItem = pos < 10.0
            if (isHeader){
                // The open item is flushed before the header so output order matches row order.
                if (lastItem != null){
                    contentList.add(lastItem)
                    lastItem = null
                }
                contentList.add(SpecieContentItem(part, isHeader, text, null, pos))
            }else{
                if (newItem){
                    if (lastItem != null){
                        contentList.add(lastItem)
                    }
                    val values = ArrayList<String>()
                    lastItem = SpecieContentItem(part, false, text, values, pos)
                }else{
                    lastItem!!.textValues!!.add(text)
                }
            }
        }
        if (lastItem != null) contentList.add(lastItem)
        results.close()
        return contentList
    }

    /**
     * Ids come from mono_alt and go through the full pipeline, so block-criteria, region and
     * geo-block filters all apply. No alternates gives an empty list.
     */
    fun getSimilarSpecies(monoId: Int, blockCriteria: ArrayList<Int> = ArrayList()) : ArrayList<SpecieItem> {
        val ids = ArrayList<Int>()
        val similarCursor = db.rawQuery("SELECT alt_id from mono_alt where monograph_id = $monoId", null)
        while (similarCursor.moveToNext()) {
            ids.add(similarCursor.getInt(0))
        }
        similarCursor.close()
        return getMultipleSpeciesData(toSpecificIds = ids, blockCriteria = blockCriteria )
    }

    /**
     * Besides returning the blocked ids, this sets onlyEndemicFlag and loads regions if none are
     * loaded, which getMultipleSpeciesData reads. Vagrants are hidden when the user turned them
     * off, or when they are premium content and the premium preference is not set.
     */
    fun getBlockedCriteria(context: Context): ArrayList<Int> {
        val list = ArrayList<Int>() //blocked criteria ids
        val prefs = PrefsManager(context)
        var hideVagrantsPreference = !prefs.getBool("SPECIES_SHOW_VAGRANTS", true)
        val vagrantsAreInPremium = context.resources.getBoolean(R.bool.appIrregularsArePremiumContent)
        if (vagrantsAreInPremium){
            if (!prefs.getBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF")) hideVagrantsPreference = true
        }
        val endemics = prefs.getBool("SPECIES_SHOW_ENDEMICS", false)
        // Without regions, set 1 names are compared with resource keys: vagrant is blocked when
        // hidden, and regular is blocked in endemic-only mode.
        if (context.resources.getBoolean(R.bool.appHasRegions)) {
            if (regions.isEmpty()) regions = RegionsManager.getRegionsInApp(context, db)
            list.addAll(RegionsManager.getBlockedRegionCriteriaIds(db, context, hideVagrantsPreference, endemics))
        } else {
            val criteriaCursor = db.rawQuery("SELECT criteria_id, name FROM criteria WHERE criteria_sets_id = 1", null)
            while (criteriaCursor.moveToNext()) {
                if (criteriaCursor.getString(1) == context.getString(R.string.vagrant_key) && hideVagrantsPreference) list.add(criteriaCursor.getInt(0))
                if (criteriaCursor.getString(1) == context.getString(R.string.regular_key) && endemics) list.add(criteriaCursor.getInt(0))
            }
            criteriaCursor.close()
        }
        onlyEndemicFlag = endemics
        return list
    }

    fun getStatusData(context: Context, criteria: ArrayList<Int>, useRegions: Boolean = false) : ArrayList<String> {
        val list = ArrayList<String>()
        if (useRegions) {
            // Loaded once with the extra true argument and cached apart from regions.
            if (regionsActivated.isEmpty()) regionsActivated = RegionsManager.getRegionsInApp(context, db, true)
            for (region in regionsActivated) {
                // Each region where the species is present adds one label, and vagrant wins over
                // endemic. An endemic label ends the loop: regular then endemic gives [regular,
                // endemic], while an endemic first region stops before later regions.
                if (criteria.contains(region.getRegionCriteriaId())) {
                    if (criteria.contains(region.getVagrantCriteriaId())) {
                        list.add(context.getString(R.string.vagrant_key))
                    } else if (criteria.contains(region.getEndemicCriteriaId())) {
                        list.add(context.getString(R.string.endemic_key))
                        break
                    } else {
                        list.add(context.getString(R.string.regular_key))
                    }
                }
            }
        } else {
            // Loaded once for the process. Labels follow the order of the criteria list, and ids
            // outside set 1 are skipped.
            if (criteriaMappedNames.size == 0) {
                val criteriaCursor = db.rawQuery("SELECT criteria_id, name FROM criteria WHERE criteria_sets_id = 1", null)
                while (criteriaCursor.moveToNext()) {
                    val cId = criteriaCursor.getInt(0)
                    val name = criteriaCursor.getString(1)
                    criteriaMappedNames[cId] = name
                }
                criteriaCursor.close()
            }
            for (s in criteria) {
                if (criteriaMappedNames.containsKey(s)) {
                    list.add(criteriaMappedNames[s] ?: "")
                }
            }
        }
        return list
    }


}
