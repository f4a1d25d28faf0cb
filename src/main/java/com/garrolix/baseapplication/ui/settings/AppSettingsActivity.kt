/*
 * Hosts a settings screen whose sections are chosen by a string extra on the launching intent:
 * species-name language order, app UI language, regions, a cross-promotion grid and species-status
 * checkboxes. onCreate parses the extras, setActions shows or hides each section and builds it
 * from the shared SQLite database and stored preferences, and setTextsByLanguage fills the labels
 * through LocalizationManager. User changes are written straight to PrefsManager and set
 * resetFlagTriggerOnBack, so leaving the screen then restarts MainActivity instead of only going
 * back. Changing the UI language rebuilds the language, sort and region sections in place so their
 * names follow the new language.
 */
package com.garrolix.baseapplication.ui.settings

import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.CrossPromotionFetcher
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.ui.MainActivity
import com.garrolix.baseapplication.ui.products.InAppProductsActivity
import com.garrolix.baseapplication.ui.settings.adapter.CrossPromotionAdapter
import com.garrolix.baseapplication.ui.settings.adapter.LanguageSortAdapter
import com.garrolix.baseapplication.ui.settings.adapter.OnRegionSettingChangedListener
import com.garrolix.baseapplication.ui.settings.adapter.RegionsAdapter
import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager
import com.garrolix.baseapplication.util.RegionsManager
import com.garrolix.baseapplication.util.view.AutoResizeTextView
import com.garrolix.baseapplication.util.view.CustomFontTextView
import com.garrolix.baseapplication.util.view.FragmentedButton

/**
 * Acts as listener for both the language-sort adapter (clicks, reorders, drag starts) and the
 * regions adapter, so adapter events arrive in the override methods at the end of the class.
 */
class AppSettingsActivity : AppCompatActivity(),
    LanguageSortAdapter.LanguageSortOrderListener,
    OnRegionSettingChangedListener {

    private lateinit var localizationManager: LocalizationManager
    private lateinit var prefsManager: PrefsManager
    private lateinit var parametersManager: ParametersManager
    /**
     * UI locale code read from preferences at start and replaced when the user picks another UI
     * language; compared with codes from the locales and languages tables to preselect entries.
     */
    private var currentLocale: String? = null
    /**
     * Set by any change that affects the main screen; handleBackPressed reads it to choose between
     * restarting MainActivity and a plain back.
     */
    private var resetFlagTriggerOnBack: Boolean = false
    /**
     * Raw title extra in the form locale:text|locale:text, decoded by getLocalizedSettingsTitle;
     * empty means the generic localized title is used.
     */
    private var settingsTitle: String = ""

    /**
     * Recreated on every rebuild of the sort list; onDragStarted needs it initialized, which
     * happens during onCreate.
     */
    private lateinit var touchHelper: ItemTouchHelper
    private lateinit var regionsAdapter: RegionsAdapter
    /**
     * Sections requested by the intent extra; stays empty when the extra is absent, which hides
     * every section.
     */
    private var settingsIncluded: ArrayList<SettingsUIDisplayed> = arrayListOf()

    /**
     * Locale codes from the languages table in query order, so an index here equals a segment
     * index of the language FragmentedButton.
     */
    private val appUILanguages = ArrayList<String>()

    /**
     * Locale code to id from the locales table, used to look up display names in appLocalesNames.
     */
    private val appLocaleIds = HashMap<String, Int>()
    /**
     * Target locale id to that language's name as written in the display language chosen in
     * handleSpecieLanguageSortRecycler.
     */
    private val appLocalesNames = HashMap<Int, String>()
    /**
     * Locale codes from the locales table in query order; dialog indexes in onLanguageClicked are
     * mapped back through this list.
     */
    private val allLocaleNames = ArrayList<String>()
    /**
     * Locale code to id from the languages table, stored as PREF_CURRENT_LOCALE_ID when that UI
     * language is picked; entries are overwritten, not cleared, on rebuild.
     */
    private val localeIDMap = HashMap<String, Int>()

    /**
     * Sections that can be shown; each maps to one layout in setActions and is enabled by
     * substrings of the settings-ui-arg extra.
     */
    enum class SettingsUIDisplayed {
        LANGUAGE_ORDER,
        LANGUAGE_UI,
        REGIONS,
        CROSS_PROMOTION,
        SPECIES_STATUS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_settings)

        prefsManager = PrefsManager(this)
        parametersManager = ParametersManager(this)
        currentLocale = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
        localizationManager = LocalizationManager(this)

        // Extras are parsed before setActions because section visibility depends on
        // settingsIncluded, and currentLocale is read first because the lists preselect it.
        if (intent.extras != null) {
            intent.extras!!.getString("settings-ui-arg")?.let {
                settingsIncluded = getUIDisplaySettingsFromIntentExtra(it)
            }
            // A missing title extra leaves an empty string, which setTextsByLanguage treats as a
            // request for the generic SETTINGS word.
            settingsTitle = intent.extras!!.getString("settings-title-arg") ?: ""
        }

        setActions()
        setTextsByLanguage()
    }

    /**
     * Only visibility depends on settingsIncluded here; every handler except the cross-promotion
     * one builds its section even when that section is hidden.
     */
    private fun setActions() {
        findViewById<ImageButton>(R.id.back).setOnClickListener { handleBackPressed() }

        val sortLanguageLayout: LinearLayout = findViewById(R.id.sort_language_layout)
        setViewVisible(sortLanguageLayout, SettingsUIDisplayed.LANGUAGE_ORDER)

        val appLanguageLayout: LinearLayout = findViewById(R.id.app_language_layout)
        setViewVisible(appLanguageLayout, SettingsUIDisplayed.LANGUAGE_UI)

        val regionsLayout: LinearLayout = findViewById(R.id.regions_layout)
        setViewVisible(regionsLayout, SettingsUIDisplayed.REGIONS)

        val crossLayout: LinearLayout = findViewById(R.id.cross_promotions_layout)
        setViewVisible(crossLayout, SettingsUIDisplayed.CROSS_PROMOTION)

        val speciesStatusLayout: LinearLayout = findViewById(R.id.species_status_layout)
        setViewVisible(speciesStatusLayout, SettingsUIDisplayed.SPECIES_STATUS)

        handleAppLanguageToggle()
        handleSpecieLanguageSortRecycler()
        handleSpeciesStatusSettings()
        handleCrossPromotionSettings()
        handleRegionSettings()

    }

    /**
     * Builds the drag-sortable list of species-name languages: reads every locales row (column 0
     * id, column 1 code), picks the language the names are written in, loads the active slots
     * PREF_LOCALE_ONE to THREE and hands all of it to LanguageSortAdapter. It runs again after
     * each edit so the list reflects the new preferences.
     */
    private fun handleSpecieLanguageSortRecycler() {

        // Cleared because the method reruns; appLocaleIds and appLocalesNames are only
        // overwritten.
        allLocaleNames.clear()

        val db: SQLiteDatabase = DatabaseSingleton.getInstance(this)
        val locales: Cursor = db.rawQuery("SELECT * FROM locales",  null)

        var defaultLanguage = -1
        var currentLocaleId = -1
        var isCurrentLocaleListed = false

        while (locales.moveToNext()) {
            val id = locales.getInt(0)
            val localeName = locales.getString(1)
            allLocaleNames.add(localeName)
            appLocaleIds[localeName] = id
            if (localeName == currentLocale) {
                isCurrentLocaleListed = true
                currentLocaleId = id
            }
            if (defaultLanguage < 0) defaultLanguage = id
        }
        locales.close()
        // The display language is the first row's id unless the current UI locale is listed.
        // Example: rows (1, de), (2, en_GB) give 2 with currentLocale en_GB and 1 with
        // currentLocale fr.
        if (isCurrentLocaleListed) defaultLanguage = currentLocaleId

        val currentActiveLocales = ArrayList<String>()
        prefsManager.getString("PREF_LOCALE_ONE")?.let { currentActiveLocales.add(it) }
        prefsManager.getString("PREF_LOCALE_TWO")?.let { currentActiveLocales.add(it) }

        // A third active slot is read only when the table holds at least three locales, so the
        // adapter gets two or three entries.
        if (allLocaleNames.size > 2) {
            prefsManager.getString("PREF_LOCALE_THREE")?.let { currentActiveLocales.add(it) }
        }

        // Fetches every target language's name as written in the display language; results are
        // keyed by target locale id.
        val localesNames = db.rawQuery("SELECT locales_names.target_language_locales_id," +
                " locales_names.target_language_name from locales INNER JOIN locales_names ON" +
                " locales_names.displayed_language_locales_id == locales.locales_id" +
                " WHERE locales_names.displayed_language_locales_id = ?",
            arrayOf(defaultLanguage.toString())
        )

        while (localesNames.moveToNext()) {
            val localeId = localesNames.getInt(0)
            appLocalesNames[localeId] = localesNames.getString(1)
        }
        localesNames.close()

        val recycler: RecyclerView = findViewById(R.id.languageRecyclerView)
        recycler.layoutManager = LinearLayoutManager(this)

        val languageSortAdapter = LanguageSortAdapter(this,
            currentActiveLocales, appLocaleIds, appLocalesNames, this)

        val callback = ItemMoveCallbackListener(languageSortAdapter)
        // A new helper is created on every rebuild, and onDragStarted uses the latest one. The
        // previous one is detached first.
        if (::touchHelper.isInitialized) touchHelper.attachToRecyclerView(null)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById(R.id.languageRecyclerView))

        recycler.adapter = languageSortAdapter

    }

    /**
     * Configures the vagrant and endemic checkboxes from SPECIES_SHOW_VAGRANTS (default true) and
     * SPECIES_SHOW_ENDEMICS (default false). Showing only endemics greys out and disables the
     * vagrant box. The endemics listener reruns this method to refresh that state; the checked
     * values set here equal the stored ones, so the rerun fires no checked-change events.
     */
    private fun handleSpeciesStatusSettings() {

        val showIrregulars = prefsManager.getBool("SPECIES_SHOW_VAGRANTS", true)
        val showEndemics = prefsManager.getBool("SPECIES_SHOW_ENDEMICS", false)

        findViewById<CheckBox>(R.id.vagrants_checkbox).buttonTintList = ColorStateList.valueOf(
            getColor(if (showEndemics) R.color.mainTextColorInactive else R.color.mainTextColor))

        findViewById<CheckBox>(R.id.endemics_checkbox).buttonTintList = ColorStateList.valueOf(
            getColor(R.color.mainTextColor))

        // Vagrant controls are shown and given a listener only when the app resource enables them.
        if (resources.getBoolean(R.bool.appHasIrregulars)) {

            findViewById<ConstraintLayout>(R.id.vagrants_layout).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.vagrants_checkbox).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.vagrants_checkbox).isChecked = showIrregulars
            findViewById<CheckBox>(R.id.vagrants_checkbox).isEnabled = !showEndemics

            if (resources.getBoolean(R.bool.appIrregularsArePremiumContent)) {

                // Read once when the listener is attached, so an unlock made later is seen only
                // after this method runs again.
                val vagrantsUnlocked = prefsManager.getBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF")

                findViewById<CheckBox>(R.id.vagrants_checkbox).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked && !vagrantsUnlocked) {
                        // Unchecking here re-enters the listener with isChecked false, which takes
                        // the else branch and stores false.
                        findViewById<CheckBox>(R.id.vagrants_checkbox).isChecked = false
                        val intent = Intent(this, InAppProductsActivity::class.java)
                        startActivity(intent)
                    } else {
                        prefsManager.writeBool("SPECIES_SHOW_VAGRANTS", isChecked)
                        resetFlagTriggerOnBack = true
                    }
                }

            } else {
                findViewById<CheckBox>(R.id.vagrants_checkbox).setOnCheckedChangeListener { _, isChecked ->
                    prefsManager.writeBool("SPECIES_SHOW_VAGRANTS", isChecked)
                    resetFlagTriggerOnBack = true
                }
            }

        }

        if (resources.getBoolean(R.bool.appHasEndemics)) {

            findViewById<ConstraintLayout>(R.id.endemics_layout).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.endemics_checkbox).isChecked = showEndemics

            findViewById<CheckBox>(R.id.endemics_checkbox).setOnCheckedChangeListener { _, isChecked ->
                prefsManager.writeBool("SPECIES_SHOW_ENDEMICS", isChecked)
                resetFlagTriggerOnBack = true
                // Rerun to update the vagrant box's tint and enabled state for the new endemics
                // value.
                handleSpeciesStatusSettings()
            }
        }

    }

    /**
     * Fills the UI-language segmented button from the languages table (column 0 id, column 1 code)
     * and preselects the segment matching currentLocale, else segment 0. Names come from
     * getLocalizedLanguageName, which reads the stored UI locale, so a rerun after a switch shows
     * names in the new language.
     */
    private fun handleAppLanguageToggle() {

        val db: SQLiteDatabase = DatabaseSingleton.getInstance(this)
        val languages: Cursor = db.rawQuery("SELECT * from languages", null)
        var selection = 0
        var i = 0
        val languagesNames = ArrayList<String>()

        while (languages.moveToNext()) {
            val locale = languages.getString(1)
            appUILanguages.add(locale)
            localeIDMap[locale] = languages.getInt(0)
            if (locale == currentLocale) {
                selection = i
            }
            languagesNames.add(getLocalizedLanguageName(locale))
            i++
        }
        languages.close()

        findViewById<FragmentedButton>(R.id.appLanguages).set(appUILanguages.size, languagesNames.toTypedArray())
        findViewById<FragmentedButton>(R.id.appLanguages).setSelected(selection)

        findViewById<FragmentedButton>(R.id.appLanguages).setOnClickListener {

            // The selected segment index maps back through appUILanguages, whose order matches the
            // segments.
            val localeStr = appUILanguages[findViewById<FragmentedButton>(R.id.appLanguages).selected]
            prefsManager.writeString("PREF_CURRENT_UI_LOCALE", localeStr)
            if (localeIDMap.containsKey(localeStr)) {
                localeIDMap[localeStr]?.let { localeId -> prefsManager.writeInt("PREF_CURRENT_LOCALE_ID", localeId) }
            }
            currentLocale = localeStr

            // Switching UI language also resets the species-name locale order to the
            // defaultSpeciesLanguagesOrder parameter when that parameter exists.
            parametersManager.getStringParameter("defaultSpeciesLanguagesOrder")?.let { prefsManager.setSpecieNameLocales(it) }

            // Localization is reloaded before setTextsByLanguage so the labels use the new
            // language.
            localizationManager.getUILocalization(db, localeStr)
            resetFlagTriggerOnBack = true
            setTextsByLanguage()

            // Cleared before the rerun because handleAppLanguageToggle appends; without it the
            // segments would repeat. The sort and region sections are rebuilt so their names
            // follow the new locale.
            appUILanguages.clear()
            handleAppLanguageToggle()
            handleSpecieLanguageSortRecycler()
            handleRegionSettings()
        }
    }

    private fun handleCrossPromotionSettings() {
        // Built only when requested. The grid has 6 columns on tablets and 3 otherwise; promotions
        // are fetched for the stored UI locale, or de when none is stored.
        if (settingsIncluded.contains(SettingsUIDisplayed.CROSS_PROMOTION)) {
            val spanCount = if (resources.getBoolean(R.bool.isTablet)) 6 else 3
            val gridLayoutManager = GridLayoutManager(this, spanCount)
            findViewById<RecyclerView>(R.id.crossPromotionRecyclerView).layoutManager = gridLayoutManager
            val db: SQLiteDatabase = DatabaseSingleton.getInstance(this)
            val appLanguage = prefsManager.getString("PREF_CURRENT_UI_LOCALE") ?: "de"
            val promotions = CrossPromotionFetcher(db).fetchCrossPromotionsAvailable(appLanguage)
            val adapter = CrossPromotionAdapter(promotions, this)
            findViewById<RecyclerView>(R.id.crossPromotionRecyclerView).adapter = adapter
        }
    }

    /**
     * Shown only when the app resource enables regions. The master checkbox writes a disabled flag
     * for every region (disabled = !checked), then refreshes the list and marks settings as
     * changed.
     */
    private fun handleRegionSettings() {
        if (resources.getBoolean(R.bool.appHasRegions)) {
            val db: SQLiteDatabase = DatabaseSingleton.getInstance(this)
            val regions = RegionsManager.getRegionsInApp(this, db)
            findViewById<RelativeLayout>(R.id.regions_master_toggle_layout).visibility = View.VISIBLE

            findViewById<CustomFontTextView>(R.id.region_master_toggle_name).text =
                localizationManager.getLocalizedWord("SETTINGS_REGION_MASTER_SWITCH",
                "Alle L\u00e4nder ein / aus")

            // Checked with no listener attached, so this initial state writes no preferences.
            findViewById<CheckBox>(R.id.region_master_toggle_checkbox).setOnCheckedChangeListener(null)
            findViewById<CheckBox>(R.id.region_master_toggle_checkbox).isChecked = true
            // regionsAdapter is assigned below; this listener runs only on later user taps, after
            // that assignment.
            findViewById<CheckBox>(R.id.region_master_toggle_checkbox).setOnCheckedChangeListener { _, isChecked ->
                for (region in regions) {
                    prefsManager.writeBool(RegionsManager.getRegionDisabledPrefsKey(region), !isChecked)
                }
                regionsAdapter.notifyDataSetChanged()
                onRegionSettingChanged()
            }

            // The activity is passed as listener, so single-region changes arrive in
            // onRegionSettingChanged.
            regionsAdapter = RegionsAdapter(regions, this, this)
            findViewById<RecyclerView>(R.id.regionsRecyclerView).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.regionsRecyclerView).adapter = regionsAdapter
        }
    }

    private fun setViewVisible(view: View, uiSection: SettingsUIDisplayed) {
        view.visibility = if (settingsIncluded.contains(uiSection)) View.VISIBLE else View.GONE
    }

    /**
     * Sets every section label through LocalizationManager; a non-empty title extra overrides the
     * generic SETTINGS title. Runs at start and after each UI language change.
     */
    private fun setTextsByLanguage() {
        findViewById<AutoResizeTextView>(R.id.toolbarTitle).text = if (settingsTitle.isNotEmpty()) getLocalizedSettingsTitle() else localizationManager.getLocalizedWord("SETTINGS")
        findViewById<CustomFontTextView>(R.id.sortLanguageTitle).text = localizationManager.getLocalizedWord("SPECIES_SORTED_BY")
        findViewById<CustomFontTextView>(R.id.appLanguageTitle).text = localizationManager.getLocalizedWord("SETTINGS_LANGUAGE_LABEL")
        findViewById<CustomFontTextView>(R.id.crossPromotionTitle).text = localizationManager.getLocalizedWord("SETTINGS_OTHER_APPS", "Other apps from Example Studio")
        findViewById<CustomFontTextView>(R.id.vagrants_title).text = localizationManager.getLocalizedWord("SHOW_IRREGULARS")
        findViewById<CustomFontTextView>(R.id.endemics_title).text = localizationManager.getLocalizedWord("ONLY_ENDEMICS")
        findViewById<CustomFontTextView>(R.id.regionsTitle).text = localizationManager.getLocalizedWord("CHOOSE_COUNTRY", "")
    }

    /**
     * Decodes settingsTitle as locale:text pairs separated by | and returns the text for the
     * stored UI locale. Example: de:Titel|fr:Titre with UI locale fr gives Titre. Pairs without
     * exactly one colon are skipped, and no match yields an empty title.
     */
    private fun getLocalizedSettingsTitle(): String {
        val uiLanguage = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
        val codedValues = settingsTitle.split("|")

        for (value in codedValues) {
            val localeVsString = value.split(":")
            if (localeVsString.size == 2) {
                if (localeVsString[0] == uiLanguage)
                    return localeVsString[1]
            }
        }

        return ""
    }

    /**
     * Each section's resource string is matched as a substring of the extra, so order and
     * separators do not matter and each section is added at most once. Species status and cross
     * promotion each accept more than one token.
     */
    private fun getUIDisplaySettingsFromIntentExtra(intentExtra: String): ArrayList<SettingsUIDisplayed> {
        val settingsUIDisplayed: ArrayList<SettingsUIDisplayed> = arrayListOf()

        if (intentExtra.contains(this.getString(R.string.settings_language_ui)))
            settingsUIDisplayed.add(SettingsUIDisplayed.LANGUAGE_UI)
        if (intentExtra.contains(this.getString(R.string.settings_language_order)))
            settingsUIDisplayed.add(SettingsUIDisplayed.LANGUAGE_ORDER)
        if (intentExtra.contains(this.getString(R.string.settings_species_status_code)) ||
            intentExtra.contains(this.getString(R.string.settings_vagrants)) ||
            intentExtra.contains(this.getString(R.string.settings_endemics)))
            settingsUIDisplayed.add(SettingsUIDisplayed.SPECIES_STATUS)
        if (intentExtra.contains(this.getString(R.string.settings_cross_promotion)) ||
            intentExtra.contains(this.getString(R.string.settings_cross_promotion_secondary)))
            settingsUIDisplayed.add(SettingsUIDisplayed.CROSS_PROMOTION)
        if (intentExtra.contains(this.getString(R.string.settings_region)))
            settingsUIDisplayed.add(SettingsUIDisplayed.REGIONS)

        return settingsUIDisplayed
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    /**
     * After a change, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which clears
     * activities above an existing MainActivity in the task so the main screen comes back with the
     * new settings; otherwise a normal back runs.
     */
    private fun handleBackPressed() {
        if (resetFlagTriggerOnBack) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Opens a single-choice dialog to replace the locale in slot position, where 0 to 2 map to
     * PREF_LOCALE_ONE to THREE. It lists names from appLocalesNames in allLocaleNames order and
     * preselects the clicked locale; the chosen index is mapped back through allLocaleNames, then
     * the sort list is rebuilt.
     */
    override fun onLanguageClicked(item: String, position: Int) {

        val localeKeys = arrayOf("PREF_LOCALE_ONE", "PREF_LOCALE_TWO", "PREF_LOCALE_THREE")
        val dialog = MaterialDialog(this)
        var currentActiveKey = 0
        val languageNames = ArrayList<String>()

        for ((i, locale) in allLocaleNames.withIndex()) {

            if (locale == item) currentActiveKey = i

            appLocaleIds[locale]?.let { localeId ->
                appLocalesNames[localeId]?.let { localeName ->
                    languageNames.add(localeName)
                }
            }
        }

        dialog.listItemsSingleChoice(items = languageNames, initialSelection = currentActiveKey) { _, index, _ ->
            prefsManager.writeString(localeKeys[position], allLocaleNames[index])
            handleSpecieLanguageSortRecycler()
            resetFlagTriggerOnBack = true
        }

        dialog.show()
    }

    /**
     * Stores the adapter's new order into the slot preferences. It expects at least two entries,
     * and the third slot is written only when present.
     */
    override fun onLanguagesReordered(items: ArrayList<String>) {
        prefsManager.writeString("PREF_LOCALE_ONE", items[0])
        prefsManager.writeString("PREF_LOCALE_TWO", items[1])
        if (items.size > 2) {
            prefsManager.writeString("PREF_LOCALE_THREE", items[2])
        }
        resetFlagTriggerOnBack = true
    }

    /**
     * Starts the drag on the helper currently attached to the sort list.
     */
    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
        touchHelper.startDrag(viewHolder)
    }

    /**
     * Maps the four listed locale codes to a display name that depends on the stored UI locale;
     * any other code gives an empty string.
     */
    private fun getLocalizedLanguageName(locale: String): String {
        val uiLanguage = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
        return when (locale) {
            "en_GB" -> if (uiLanguage == "de") "Englisch" else "English"
            "de" -> if (uiLanguage == "en_GB") "German" else if (uiLanguage == "fr") "Deutsch" else "Deutsch"
            "fr" -> if (uiLanguage == "de") "Français" else "Français"
            "es" -> if (uiLanguage == "es") "Español" else "Spanish"
            else -> ""
        }
    }

    /**
     * Region changes from the adapter, or from the master switch through its listener, mark
     * settings as changed for the back handling.
     */
    override fun onRegionSettingChanged() {
        resetFlagTriggerOnBack = true
    }
}
