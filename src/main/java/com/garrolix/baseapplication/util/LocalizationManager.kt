package com.garrolix.baseapplication.util

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.util.Log

/** Class that handles 'manual' in-app translation management.
 * (for system provided localized strings please use context.getString() or
 * fragment's getString() methods respectively). Important when in-app language is
 * set different to system one.*/
class LocalizationManager(context: Context) {

    /** Creates shared preferences initializer from Preference manager */
    private val preferences = context.getSharedPreferences(
        context.packageName + ".localization_prefs",
        Context.MODE_PRIVATE
    )

    /** Companion object */
    companion object {
        /**
         * Static function used to return current UI language
         */
        fun getCurrentLocaleShort(context: Context): String {
            val prefsManager = PrefsManager(context)
            val currentLocaleFull = prefsManager.getString(
                PrefsManager.CURRENT_UI_LOCALE
            )

            // An unset locale (null) falls to "E". This map differs from
            // LocaleUtils.getLocaleShorthand: for example, "es" gives "ES" here but "S" there.
            return when (currentLocaleFull) {
                "de" -> "D"
                "nl" -> "D"
                "fr" -> "F"
                "es" -> "ES"
                else -> "E"
            }
        }
    }

    /**
     * Function that writes a new String (new word .. key: value pair) into preferences persistence storage
     * **/
    private fun writeString(key: String, value: String){
        // apply() writes in the background, and each phrase gets its own editor and commit.
        val editor = preferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Function to return a local string for a key from shared preferences (localization manager)
     * **/
    fun getLocalizedWord(key: String, defaultTo:String = ""): String?{
        return preferences.getString(key, defaultTo)
    }

    /**
     * Function loads the current in-app UI localization phrases from
     * db into shared preferences persistence storage
     * **/
    fun getUILocalization(db: SQLiteDatabase, locale:String){
        Log.e("LOCALE", locale)
        // Rows are only added or overwritten, never cleared. Keys the new locale lacks keep the
        // value from the previously loaded locale.
        val cursorUILocalization = db.rawQuery("SELECT * FROM localization WHERE locale = ?", arrayOf(locale))

        // Iterate over all localized phrases in the given language
        while(cursorUILocalization.moveToNext()) {
            // Columns are read by position from SELECT *, so they depend on the table's column
            // order: 2 is the key and 3 is the text.
            val key = cursorUILocalization.getString(2)
            val value = cursorUILocalization.getString(3) // value, localized phrases

            // write a single key and value pair to shared preferences
            writeString(key, value)

        }

        cursorUILocalization.close()
    }

}
