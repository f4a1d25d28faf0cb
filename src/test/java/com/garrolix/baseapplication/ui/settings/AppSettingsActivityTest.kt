/*
 * Robolectric tests for the settings screen. The screen shows the sections named in its
 * comma-separated "settings-ui-arg" extra and takes its title from "settings-title-arg", given
 * either plain or as locale:text pairs split by "|". Each test first rebuilds the preferences the
 * splash screen stores: parameters, UI locale, species name order and UI texts. It then drives the
 * language button, the name-order list and its picker, the species-status and region checkboxes
 * and the other-apps grid, checking both the stored preferences and the reloaded views. In most
 * tested sections back restarts the main screen with FLAG_ACTIVITY_CLEAR_TOP; in the other-apps
 * section it only finishes.
 */
package com.garrolix.baseapplication.ui.settings

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.settings.adapter.LanguageSortAdapter
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.view.FragmentedButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen as the side menu and the identification banner open it. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PrefsManager(context)

    /** The preferences the splash screen leaves, then the screen with the caller's extras. */
    private fun start(ui: String, title: String, locale: String = "de"): AppSettingsActivity {
        // getAllParameters runs first because the name order is read from its
        // "defaultSpeciesLanguagesOrder" parameter; the !! throws if that parameter is absent.
        val db = DatabaseSingleton.getInstance(context)
        ParametersManager(context).getAllParameters(db)
        prefs.writeString("PREF_CURRENT_UI_LOCALE", locale)
        prefs.setSpecieNameLocales(ParametersManager(context).getStringParameter("defaultSpeciesLanguagesOrder")!!)
        // Loads the UI texts for the given locale, so the labels asserted later are German unless
        // en_GB is passed.
        LocalizationManager(context).getUILocalization(db, locale)
        val intent = Intent(context, AppSettingsActivity::class.java)
            .putExtra("settings-title-arg", title).putExtra("settings-ui-arg", ui)
        return Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
    }

    private fun rows(recycler: RecyclerView): List<View> {
        // A height spec of 0 is UNSPECIFIED, so the list measures as tall as all its rows and lays
        // out every one of them. The returned children are therefore all rows, in screen order.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        recycler.layout(0, 0, 1080, recycler.measuredHeight)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun rows(activity: AppSettingsActivity, id: Int) = rows(activity.findViewById<RecyclerView>(id))

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * One checked state per region row, top to bottom.
     */
    private fun checked(activity: AppSettingsActivity) =
        rows(activity, R.id.regionsRecyclerView).map { it.findViewById<CheckBox>(R.id.region_checkbox).isChecked }

    /** Touches the language button in its second half: the second language. */
    private fun chooseSecondLanguage(activity: AppSettingsActivity) {
        val button = activity.findViewById<FragmentedButton>(R.id.appLanguages)
        // Gives the button a 400-pixel-wide frame so that x = 300 lies in its second half. Only an
        // ACTION_UP event is sent, with no ACTION_DOWN before it.
        button.layout(0, 0, 400, 48)
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300f, 10f, 0))
    }

    private fun assertBackRestartsMain(activity: AppSettingsActivity) {
        activity.findViewById<View>(R.id.back).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Compares the whole flag set: CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.flags)
    }

    @Test
    fun appLanguageReloadsTheTextsAndTheNameOrder() {
        // Opens two sections at once. The title is given per locale and shown for the current one,
        // German here.
        val activity = start("LANGUAGE_UI,LANGUAGE_ORDER", "de:Sprache|en_GB:Language")
        assertEquals("Sprache", text(activity.window.decorView, R.id.toolbarTitle))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.app_language_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.regions_layout).visibility)
        // The names in the order list are shown in the UI language.
        assertEquals(listOf("Deutsch", "Englisch", "Wissenschaftlich"),
            rows(activity, R.id.languageRecyclerView).map { text(it, R.id.langDisplayName) })

        chooseSecondLanguage(activity)
        // Switching to English stores both the locale code and its id, which is 2 here.
        assertEquals("en_GB", prefs.getString("PREF_CURRENT_UI_LOCALE"))
        assertEquals(2, prefs.getInt("PREF_CURRENT_LOCALE_ID"))
        assertEquals("Language", text(activity.window.decorView, R.id.toolbarTitle))
        assertEquals("Names sorted by", text(activity.window.decorView, R.id.sortLanguageTitle))
        // The order follows the UI language: English moves first, and the labels switch to the new
        // UI texts.
        assertEquals(listOf("English", "German", "Scientific"),
            rows(activity, R.id.languageRecyclerView).map { text(it, R.id.langDisplayName) })
        assertBackRestartsMain(activity)
    }

    @Test
    fun speciesNameLanguagesAreDraggedAndPicked() {
        val activity = start("LANGUAGE_ORDER", "de:Sprache|en_GB:Language")
        val recycler = activity.findViewById<RecyclerView>(R.id.languageRecyclerView)
        // Lays the rows out so that both view holders exist for the drag.
        rows(recycler)
        val drag = ItemMoveCallbackListener(recycler.adapter as LanguageSortAdapter)
        // Calls the drag callback directly: onMove swaps rows 0 and 1, and clearView acts as the
        // finger lifting. The stored order is checked only after that.
        drag.onMove(recycler, recycler.findViewHolderForAdapterPosition(0)!!, recycler.findViewHolderForAdapterPosition(1)!!)
        drag.clearView(recycler, recycler.findViewHolderForAdapterPosition(1)!!)
        assertEquals(listOf("en_GB", "de", "la"), listOf("PREF_LOCALE_ONE", "PREF_LOCALE_TWO", "PREF_LOCALE_THREE").map { prefs.getString(it) })

        // Tapping the third row opens a language picker whose second entry is English. The third
        // slot becomes en_GB although the first slot already holds it.
        rows(activity, R.id.languageRecyclerView)[2].performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        rows(dialog.getRecyclerView())[1].performClick()
        assertEquals("en_GB", prefs.getString("PREF_LOCALE_THREE"))
        // A language may appear twice, and the labels stay German because the UI locale is still
        // de.
        assertEquals(listOf("Englisch", "Deutsch", "Englisch"),
            rows(activity, R.id.languageRecyclerView).map { text(it, R.id.langDisplayName) })
        assertBackRestartsMain(activity)
    }

    @Test
    fun vagrantsArePremiumUntilUnlockedAndOnlyEndemicsDisablesThem() {
        // Vagrants start hidden, and no premium unlock is stored.
        prefs.writeBool("SPECIES_SHOW_VAGRANTS", false)
        var activity = start("SPECIES_STATUS", "de:Artstatus|en_GB:Species status")
        val vagrants = activity.findViewById<CheckBox>(R.id.vagrants_checkbox)
        // The click is refused: the box stays unchecked, nothing is stored, and the products
        // screen opens instead.
        vagrants.performClick()
        assertFalse(vagrants.isChecked)
        assertFalse(prefs.getBool("SPECIES_SHOW_VAGRANTS"))
        assertEquals(InAppProductsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Showing only endemics disables the vagrants box.
        activity.findViewById<CheckBox>(R.id.endemics_checkbox).performClick()
        assertTrue(prefs.getBool("SPECIES_SHOW_ENDEMICS"))
        assertFalse(vagrants.isEnabled)
        assertBackRestartsMain(activity)

        // Resets endemics so the vagrants box is enabled again, and stores the unlock before a
        // fresh screen is started.
        prefs.writeBool("SPECIES_SHOW_ENDEMICS", false)
        prefs.writeBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF", true)
        activity = start("SPECIES_STATUS", "")
        activity.findViewById<CheckBox>(R.id.vagrants_checkbox).performClick()
        assertTrue(prefs.getBool("SPECIES_SHOW_VAGRANTS"))
        // Once unlocked, the click checks the box and starts no other screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun otherAppsGridOpensTheStorePage() {
        // Uses the en_GB locale, so the English part of the title applies.
        val activity = start("CROSS_PROMOTION", "de:Weitere Apps|en_GB:Other apps", "en_GB")
        val apps = rows(activity, R.id.crossPromotionRecyclerView)
        assertEquals(listOf("Sample App One", "Sample App Two"), apps.map { text(it, R.id.tv_name) })
        apps[0].performClick()
        // A tapped app opens its store page through a market: URI carrying the app's package id.
        assertEquals("market://details?id=com.example.one", shadowOf(activity).nextStartedActivity.dataString)

        // Unlike the other sections, back here finishes the screen and starts nothing.
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun identificationBannerOpensTheRegionsWhoseMasterToggleSwitchesThemAll() {
        // The identification banner passes the lowercase section name "region" and a plain title
        // without locale pairs.
        val activity = start("region", "Territories / States")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.regions_layout).visibility)
        // Both sample regions start active.
        assertEquals(listOf(true, true), checked(activity))

        activity.findViewById<CheckBox>(R.id.region_master_toggle_checkbox).performClick()
        assertEquals(listOf(false, false), checked(activity))
        // Each region keeps its own flag under the key "up-<region>-deactivated".
        assertTrue(prefs.getBool("up-Country A-deactivated") && prefs.getBool("up-Country B-deactivated"))
        assertBackRestartsMain(activity)
    }

    @Test
    fun aLanguageSwitchKeepsTheRegionsAsStored() {
        // Turns all regions off before switching the UI language. The language switch reloads the
        // screen's texts, yet both the stored flags and the checkboxes must stay off.
        val activity = start("LANGUAGE_UI,region", "")
        activity.findViewById<CheckBox>(R.id.region_master_toggle_checkbox).performClick()
        chooseSecondLanguage(activity)
        assertTrue(prefs.getBool("up-Country A-deactivated") && prefs.getBool("up-Country B-deactivated"))
        assertEquals(listOf(false, false), checked(activity))
    }
}
