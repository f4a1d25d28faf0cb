package com.garrolix.baseapplication.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/** One content database per application, opened through AppDatabase so the asset copy runs first. */
object DatabaseSingleton {
    private var app: Context? = null
    private lateinit var db: SQLiteDatabase

    @Synchronized
    fun getInstance(context: Context): SQLiteDatabase {
        val c = context.applicationContext
        if (c !== app) {
            db = AppDatabase(c).readableDatabase
            app = c
        }
        return db
    }
}
