package com.garrolix.baseapplication.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/** App parameters from the content database, kept in their own preferences file. */
class ParametersManager(context: Context) {

    private val preferences = context.getSharedPreferences(
        context.packageName + ".parameters_prefs",
        Context.MODE_PRIVATE
    )

    /** Copies every row of the parameters table (name, value) into the preferences. */
    fun getAllParameters(db: SQLiteDatabase) {
        val editor = preferences.edit()
        val c = db.rawQuery("SELECT name, value FROM parameters", null)
        while (c.moveToNext()) editor.putString(c.getString(0), c.getString(1))
        c.close()
        editor.apply()
    }

    /** null until getAllParameters has stored the parameter. */
    fun getStringParameter(name: String): String? = preferences.getString(name, null)
}
