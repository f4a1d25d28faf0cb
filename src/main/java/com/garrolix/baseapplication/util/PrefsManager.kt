package com.garrolix.baseapplication.util

import android.content.Context
import android.content.SharedPreferences
import com.garrolix.baseapplication.R

/** Class that defines Preferences manager which is supposed to manage
 * persistence storage with object identifiers and their relevant values */
class PrefsManager(val context: Context) {
    /** Creates shared preferences initializer from Preference manager */
    private val preferences = context.getSharedPreferences(
        context.packageName + "." + context.getString(R.string.app_prefs_path),
        Context.MODE_PRIVATE
    )
    /** Companion object */
    companion object {
        const val IAP_SECONDARY_OPTIONS_CHECK_COMPLETED = "IAP_SECONDARY_OPTIONS_CHECK_COMPLETED_v1"
        const val IAP_SECONDARY_OPTIONS_FLAG = "IAP_SECONDARY_OPTIONS_FLAG"
        const val SIGHTINGS_LAST_LIST_USED = "SIGHTINGS_LAST_LIST_USED"
        // The stored key string differs from the constant name. Changing the string would lose the
        // saved migration state.
        const val SIGHTINGS_MIGRATED_TO_ROOM = "SIGHTNG_MIGRATED_TO_ROOM_V0"
        const val COMPARED_SPECIES = "COMPARED_SPECIES"
        const val OFFLINE_DATA_SET = "OFFLINE_DATA_WAS_SET"
        const val OFFLINE_DATA_MANAGER_POPUP_DISPLAYED = "OFFLINE_DATA_MANAGER_POPUP_DISPLAYED_ALREADY"
        const val AI_PREFER_AUDIO_CLASSIFICATION = "AI_PREFFERS_AUDIO_CLASSIFICATION_PREF"
        const val CONTENT_OFFLINE_MODE = "PREF_CONTENT_OFFLINE"
        const val CONTENT_OFFLINE_MODE_SIZE = "PREF_CONTENT_OFFLINE_SIZE"
        const val CONTENT_OFFLINE_DATA_OBB_PATH = "PREF_DATA_OFFLINE_PATH_OBB"
        const val CURRENT_LOCALE_ID = "PREF_CURRENT_LOCALE_ID"
        const val CURRENT_UI_LOCALE = "PREF_CURRENT_UI_LOCALE"
        const val CURRENT_UI_LOCALE_ONE = "PREF_LOCALE_ONE"
        const val CURRENT_UI_LOCALE_TWO = "PREF_LOCALE_TWO"
        const val CURRENT_UI_LOCALE_THREE = "PREF_LOCALE_THREE"

        const val SIGHTINGS_LAST_SAVED_INDEX = "SIGHTINGS_LAST_INDEX"

        const val CURRENT_START_SCREEN = "CURRENT_START_SCREEN"
        const val CURRENT_SAVED_PREFS_VERSION = "CURRENT_PREFS_VERSION"
        const val ON_BOARDING_DISPLAYED = "ON_BOARDING_DISPLAYED_ALREADY"
        // The version suffix is part of the key. Bumping it gives a fresh key, so the flag reads
        // as unset again for every install.
        const val NOTIFICATION_ALREADY_REQUESTED = "NOTI_PERMISSION_ALREADY_REQUESTED_v3"
        const val ON_IAP_OPTIONS_DISPLAYED = "ON_IAP_OPTIONS_DISPLAYED_ALREADY"
        const val REVIEW_REQUEST_SENT = "REVIEW_REQUEST_SENT_v1"
        const val REVIEW_REQUEST_TIMESTAMP = "REVIEW_REQUEST_TIMESTAMP_v1"

        const val SPECIES_STATUS_SHOW_VAGRANTS = "SPECIES_SHOW_VAGRANTS"
        const val SPECIES_STATUS_SHOW_ENDEMICS = "SPECIES_SHOW_ENDEMICS"
        const val PREMIUM_CONTENT_VAGRANTS_ALLOWED = "PREMIUM_CONTENT_VAGRANTS_ALLOWED_PREF"

        const val ON_BOARDING_TRIAL_PERIOD_DISPLAYED = "ON_BOARDING_TRIAL_OFFER_DISPLAYED_ALREADY_v6"

        const val DEVICE_SUPPORTS_AR_FEATURES = "DEVICE_SUPPORTS_AR_FEATURES"
        const val AROUND_ME_FEATURE_SEEN = "AROUND_ME_FEATURE_SEEN_v9"
        const val AROUND_ME_FEATURE_POLYGON_ID = "AROUND_ME_FEATURE_BLOCK_v6"
        const val AROUND_ME_FEATURE_ACTIVATED = "AROUND_ME_FEATURE_ACTIVATED_v6"
        const val AROUND_ME_FEATURE_REJECTED_COUNT = "AROUND_ME_FEAT_REJECTED_COUNT_v2"
    }
    /** Write integer into preferences */
    fun writeInt(key: String, value: Int){
        // apply() commits in the background, and each call commits only this one key.
        val editor = preferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /** Write string into preferences */
    fun writeString(key: String, value: String){
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /** Write bool into preferences */
    fun writeBool(key: String, value: Boolean){
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /** Write long into preferences */
    fun writeLong(key: String, value: Long){
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /** Get integer from preferences */
    fun getInt(key: String, defaultTo:Int = -99): Int {
        // -99 marks "never stored". Callers that need to tell that apart from a real value should
        // not store -99.
        return preferences.getInt(key, defaultTo)
    }

    /** Get string from preferences */
    fun getString(key: String): String?{
        // Returns null when the key was never written. There is no default.
        return preferences.getString(key, null)
    }

    /** Get bool from preferences */
    fun getBool(key: String, defaultTo: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultTo)
    }

    /** Get long from preferences */
    fun getLong(key: String, defaultTo: Long = 0): Long {
        // An unset long reads as 0, the same as a stored 0.
        return preferences.getLong(key, defaultTo)
    }

    /** Set species name locales from the default setting if any of them is not stored yet */
    fun setSpecieNameLocalesIfNull(defaultLocaleSetting: String){
        // logic to read default value and set is only in case we don't know it
        if(getString(CURRENT_UI_LOCALE_ONE) == null || getString(CURRENT_UI_LOCALE_TWO) == null || getString(
                CURRENT_UI_LOCALE_THREE) == null){
            // If any one of the three is missing, all three are rewritten from the setting, not
            // just the missing one.
            setSpecieNameLocales(defaultLocaleSetting)
        }
    }

    /**
     * set prefs using localization setting string
     * format: locale:language1,language2,language3|locale:language1,language2,language3
     * only the entry matching the current UI locale is stored
     */
    fun setSpecieNameLocales(defaultLocaleSetting: String) {
        // Example: "en:en,de,la|de:de,en,la" with the current locale "de" stores ONE=de, TWO=en,
        // THREE=la.
        val parts = defaultLocaleSetting.split("|");
        // If the UI locale is unset, no entry can match and nothing is written.
        val current =  getString(CURRENT_UI_LOCALE);

        for(part in parts){
            val contentParts = part.split(":"); // locale : contentLanguages
            if (contentParts.isNotEmpty() && contentParts[0] == current) {
                val languageParts = contentParts[1].split(","); // language1, language2, language3
                // Entries with fewer than three languages are skipped and extras past the third
                // are ignored. If several entries match, the last one wins.
                if (languageParts.size > 2) {
                    writeString(CURRENT_UI_LOCALE_ONE, languageParts[0]);
                    writeString(CURRENT_UI_LOCALE_TWO, languageParts[1]);
                    writeString(CURRENT_UI_LOCALE_THREE, languageParts[2]);
                }
            }
        }
    }

    /** Get first and second species name languages from preferences */
    fun getLanguagePrefs(): ArrayList<String> {
        val arrayOfLanguages = ArrayList<String>();
        // get languages from preferences
        arrayOfLanguages.add(getString(CURRENT_UI_LOCALE_ONE)!!);
        arrayOfLanguages.add(getString(CURRENT_UI_LOCALE_TWO)!!);

        return arrayOfLanguages
    }


}
