package com.garrolix.baseapplication.viewmodel

import android.database.sqlite.SQLiteDatabase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrolix.baseapplication.util.LocalizationManager
import com.garrolix.baseapplication.util.ParametersManager
import com.garrolix.baseapplication.util.PrefsManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    private val db: SQLiteDatabase,
    private val prefsManager: PrefsManager,
    private val parametersManager: ParametersManager,
    private val localizationManager: LocalizationManager
) : ViewModel() {

    enum class SplashStage {
        COLLECTING,     // Splash is loading necessary data in background
        PRESENTABLE,    // Splash is loaded and presentable
        COMPLETE        // Splash has waited out its minimum display time
    }

    var splashStage = MutableLiveData(SplashStage.COLLECTING)
    var locale = MutableLiveData<String>()

    fun collectNecessaryLaunchData(
        currentDBVersion: Int,
        delayDuration: Long,
        appHasVagrantsAsPremiumContent: Boolean
    ) {
        viewModelScope.launch {
            // Parameters are loaded first because the version check below reads
            // defaultSpeciesLanguagesOrder from them.
            parametersManager.getAllParameters(db)

            // -- Language Setup
            // Pull & apply the locale from the preferences; if one does not exist yet, set the preference to the first entry in the 'languages' table
            if (prefsManager.getString("PREF_CURRENT_UI_LOCALE") != null)
                locale.value = prefsManager.getString("PREF_CURRENT_UI_LOCALE")
            else {
                // Only the first row is used: column 0 is stored as the locale ID and column 1 as
                // the UI locale. On an empty table neither preference is written.
                val c = db.rawQuery("SELECT * FROM languages", null)
                if (c.moveToFirst()) {
                    val localeID = c.getInt(0)
                    locale.value = c.getString(1)
                    prefsManager.writeInt("PREF_CURRENT_LOCALE_ID", localeID)
                    prefsManager.writeString("PREF_CURRENT_UI_LOCALE", locale.value ?: "en_GB")
                }
                c.close()
            }

            // Check the current version of the db against the version in our preferences; if they are not the same then update the strings
            val lastUsedDBVersion = prefsManager.getInt("CURRENT_PREFS_VERSION")
            if (currentDBVersion != lastUsedDBVersion) {
                // Update the version in preferences if they do not match.
                prefsManager.writeInt("CURRENT_PREFS_VERSION", currentDBVersion)
                // Store the default species name locale order if none is set yet
                prefsManager.setSpecieNameLocalesIfNull(parametersManager.getStringParameter("defaultSpeciesLanguagesOrder")!!)
                // This must follow the language setup, which writes the preference read here.
                localizationManager.getUILocalization(db, prefsManager.getString("PREF_CURRENT_UI_LOCALE")!!)
            }

            prefsManager.writeBool("PREF_CONTENT_OFFLINE", true)

            // Vagrants are switched off only when they are premium and not unlocked; otherwise the
            // preference is left as it is.
            if (appHasVagrantsAsPremiumContent && !prefsManager.getBool("PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF"))
                prefsManager.writeBool("SPECIES_SHOW_VAGRANTS", false)


            splashStage.value = SplashStage.PRESENTABLE

            // The minimum display time starts after data collection, so the splash lasts
            // collection time plus delayDuration. Clearing the ViewModel cancels this coroutine
            // before COMPLETE.
            delay(delayDuration)

            splashStage.value = SplashStage.COMPLETE
        }
    }

}
