/*
 * Provides a prebuilt SQLite database that ships in the app assets. Each database getter first
 * reinstalls the asset copy if the version stored in private preferences is lower than the app's
 * integer resource. The check, copy and version write run under the instance lock, so concurrent
 * callers wait instead of copying twice. The version is saved only after a successful copy, so a
 * failed install is retried on the next getter call.
 */
package com.garrolix.baseapplication.data

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.garrolix.baseapplication.R
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AppDatabase(val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION_RES) {

    /**
     * Keyed by the database file name. A missing entry reads as 0, so a fresh install counts as
     * outdated whenever the resource value is positive.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + ".database_versions", Context.MODE_PRIVATE)

    companion object {
        const val DEBUG_TAG = "AppDatabase"
        const val DATABASE_NAME = "database.sqlite"
        val DATABASE_VERSION_RES = R.integer.app_db_version
    }

    @Synchronized
    private fun installOrUpdateIfNecessary() {
        if (installedDatabaseIsOutdated()) {
            Timber.tag(DEBUG_TAG).d("Will be overwritten")
            context.deleteDatabase(DATABASE_NAME)
            installDatabaseFromAssets()
            writeDatabaseVersionInPreferences()
        } else {
            Timber.tag(DEBUG_TAG).d("Ready to go")
        }
    }

    /**
     * Example: a stored 3 and a resource 4 give 3 < 4, so the database is reinstalled. An equal or
     * higher stored value keeps the file.
     */
    private fun installedDatabaseIsOutdated(): Boolean =
        preferences.getInt(DATABASE_NAME, 0) < context.resources.getInteger(DATABASE_VERSION_RES)


    private fun writeDatabaseVersionInPreferences() {
        val editor = preferences.edit()
        editor.putInt(DATABASE_NAME, context.resources.getInteger(DATABASE_VERSION_RES))
        editor.apply()
    }

    private fun installDatabaseFromAssets() {
        val inputStream = context.assets.open(DATABASE_NAME)


        try {
            val outputFile = File(context.getDatabasePath(DATABASE_NAME).path)

            // The databases directory may not exist before the first open, so its parent is
            // created before writing.
            if (!outputFile.exists()) {
                try {
                    val file: File = context.getDatabasePath(DATABASE_NAME)
                    val parentFile: File? = file.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                } catch (e: IOException) {
                    throw RuntimeException("Error Creating source database", e)
                }

            }

            // FileOutputStream truncates any existing file, and use closes the output even if the
            // copy fails.
            FileOutputStream(outputFile).use { inputStream.copyTo(it) }
            //transfer bytes from the inputFile to the outputFile

            Timber.tag(DEBUG_TAG).d("Copied to database path")
        } catch (e: Throwable) {
            // Any failure inside the block is rethrown unchecked and propagates out of the
            // database getter that triggered the install.
            throw RuntimeException("The $DATABASE_NAME database couldn't be installed.", e)
        } finally {
            inputStream.close()
        }

    }

    override fun getReadableDatabase(): SQLiteDatabase {
        // The check must come before the super call, because that call opens and caches the
        // database file.
        installOrUpdateIfNecessary()
        return super.getReadableDatabase()
    }

    override fun getWritableDatabase(): SQLiteDatabase {
        installOrUpdateIfNecessary()
        return super.getWritableDatabase()
    }

    override fun onCreate(db: SQLiteDatabase) {
        //not needed for preloaded database
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        //not needed for preloaded database
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        //not needed for preloaded database
    }


}
