/*
 * Runs the data fetchers, LocalizationManager, ParametersManager and InAppProductsFetcher against
 * the database from DatabaseSingleton and asserts exact ids, names and values of the shipped
 * sample content. Filtering is driven only through PrefsManager flags. Within a test each flag is
 * set, asserted and then reset, so every assertion depends on the flags written before it. The ids
 * helper runs the same blocked-criteria query that every filtering assertion relies on.
 */
package com.garrolix.baseapplication.data

import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.RegionsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer on the shipped content database. */
@RunWith(RobolectricTestRunner::class)
class ContentDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()
    private val db = DatabaseSingleton.getInstance(context)
    private val prefs = PrefsManager(context)

    /**
     * Asks for species 1 to 8 unless ids names a subset, applies the criteria that
     * getBlockedCriteria derives from the current prefs, and returns only the ids, in result
     * order.
     */
    private fun ids(prefsManager: PrefsManager? = prefs, ids: ArrayList<Int>? = null): List<Int> {
        val fetcher = SpecieDataFetcher(db, prefsManager)
        return fetcher.getMultipleSpeciesData(toSpecificIds = ids ?: arrayListOf(1, 2, 3, 4, 5, 6, 7, 8),
            blockCriteria = fetcher.getBlockedCriteria(context)).map { it.id }
    }

    @Test
    fun speciesOfACategoryPathCarryTheirNamesAndImages() {
        val species = SpecieDataFetcher(db, prefs).getMultipleSpeciesData(path = "1")
        assertEquals(listOf(1, 2), species.map { it.id })
        assertEquals(listOf("sp1_a.jpg", "sp1_b.jpg"), species[0].images)
        assertEquals("Species A", species[0].names["en_GB"])
        // Criterion 1 of species 1 holds the single value 1.
        assertEquals(listOf(1), species[0].criteria!![1])
    }

    @Test
    fun blockedCriteriaFilterVagrantsEndemicsRegionsAndGeoBlocks() {
        // Vagrants are premium content: hidden until unlocked. Species 1, also a vagrant in
        // Country B, stays for Country A, where it is regular.
        db.execSQL("INSERT INTO criteria_sets_to_monographs VALUES (1, 4, 41)")
        // With vagrants locked, species 7 is the only one of the eight left out.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 8), ids())
        // Unlocking vagrants brings back all eight, and the flag stays on for the rest of this
        // test.
        prefs.writeBool(PrefsManager.PREMIUM_CONTENT_VAGRANTS_ALLOWED, true)
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), ids())

        prefs.writeBool(PrefsManager.SPECIES_STATUS_SHOW_ENDEMICS, true)
        // Showing endemics narrows the set to species 8 alone. The flag is cleared right after so
        // the region checks start from the unlocked set.
        assertEquals(listOf(8), ids())
        prefs.writeBool(PrefsManager.SPECIES_STATUS_SHOW_ENDEMICS, false)

        val countryA = RegionsManager.getRegionsInApp(context, db).first { it.regionTitle == "Country A" }
        // Disabling Country A drops 2, 4, 7 and 8 and leaves 1, 3, 5 and 6.
        prefs.writeBool(RegionsManager.getRegionDisabledPrefsKey(countryA), true)
        assertEquals(listOf(1, 3, 5, 6), ids())
        prefs.writeBool(RegionsManager.getRegionDisabledPrefsKey(countryA), false)

        prefs.writeBool(PrefsManager.AROUND_ME_FEATURE_ACTIVATED, true)
        prefs.writeString(PrefsManager.AROUND_ME_FEATURE_POLYGON_ID, "P1")
        // With the around-me feature on and block P1 stored, species 4, 7 and 8 drop out.
        assertEquals(listOf(1, 2, 3, 5, 6), ids())
        // The block also applies to an explicit subset: of 2, 3 and 4, only 2 and 3 remain.
        assertEquals(listOf(2, 3), ids(ids = arrayListOf(2, 3, 4)))
        // No block stored yet: nothing to filter by
        prefs.writeString(PrefsManager.AROUND_ME_FEATURE_POLYGON_ID, "")
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), ids())
    }

    @Test
    fun speciesPageSectionsGroupHeadersAndValues() {
        val specie = SpecieDataFetcher(db, prefs).getMultipleSpeciesData(toSpecificIds = arrayListOf(1))[0]
        // The page content is a flat list in which header rows come before their value rows. Here
        // the Systematik header is followed by a Familie row that holds one value.
        val content = SpecieDataFetcher(db, prefs).getSpecieContent(specie, 1)
        assertTrue(content[0].isHeader)
        assertEquals("Systematik", content[0].text)
        assertEquals("Familie", content[1].text)
        assertEquals(1, content[1].textValues!!.size)
        assertTrue(content.any { it.isHeader && it.text == "Quelle" })
    }

    @Test
    fun identificationReturnsTheSpeciesOfACharacteristic() {
        val fetcher = IdentificationDataFetcher(db, prefs)
        assertEquals(listOf("Colour", "Size"), fetcher.getAttributes(2).map { it.name })
        prefs.writeBool(PrefsManager.PREMIUM_CONTENT_VAGRANTS_ALLOWED, true)
        // With vagrants unlocked, attribute id 0 yields species 1, 2 and 7 in that order.
        assertEquals(listOf(1, 2, 7), fetcher.getSpeciesFromAttributeId(0, context).map { it.id })
    }

    @Test
    fun localizationAndParametersAreCopiedIntoPrefs() {
        val localization = LocalizationManager(context)
        // An unknown key returns the given default rather than null.
        assertEquals("fallback", localization.getLocalizedWord("NO_SUCH_KEY", "fallback"))
        localization.getUILocalization(db, "en_GB")
        // The first en_GB row is read straight from the table, and the manager must return the
        // same text for its key after getUILocalization has copied the rows into prefs.
        val key = db.rawQuery("SELECT key, text FROM localization WHERE locale = ?", arrayOf("en_GB")).use {
            it.moveToFirst(); it.getString(0) to it.getString(1)
        }
        assertEquals(key.second, localization.getLocalizedWord(key.first))

        val parameters = ParametersManager(context)
        // Parameters read as null until getAllParameters has copied them from the database.
        assertNull(parameters.getStringParameter("AppTitle"))
        parameters.getAllParameters(db)
        assertEquals("Sample Guide", parameters.getStringParameter("AppTitle"))
    }

    @Test
    fun inAppProductsWithAndWithoutTheSecondaryCollection() {
        val fetcher = InAppProductsFetcher(db)
        // Passing false leaves out the secondary collection, where trial_subscription is defined.
        val primary = fetcher.getInAppProducts(false)
        assertTrue(primary.none { it.id_android == "trial_subscription" })
        assertTrue(fetcher.getInAppProducts(true).any { it.id_android == "trial_subscription" })
        // inAppFileIds is read after both fetches and maps key 51 to 4.
        assertEquals(4, fetcher.inAppFileIds[51])
    }
}
