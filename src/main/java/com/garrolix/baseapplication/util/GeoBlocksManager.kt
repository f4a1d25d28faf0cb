package com.garrolix.baseapplication.util

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import java.util.Calendar
import timber.log.Timber

/**
 * Maps a geo point to a geoBlock and looks up the polygon criteria stored for that block.
 * Returns the polygon ID for the block or null if no criteria could be found.
 * @param app: Must match an app name exactly to setup correct polygon data
 */
class GeoBlocksManager(app: String) {
    private var minLat : Double = .0
    private var minLng : Double = .0
    private var maxLat : Double = .0
    private var maxLng : Double = .0
    private var gapLat : Double = 0.1
    private var gapLng : Double = 0.1

    companion object {
        /**
         * Ten-day period of the year, capped at 37: day 9 gives 1, day 10 gives 2, day 365 gives
         * 37.
         */
        fun getGeoBlockDecade() : Int {
            val calendar = Calendar.getInstance()
            var decade = (calendar.get(Calendar.DAY_OF_YEAR) / 10.0).toInt() + 1
            if (decade > 37)
                decade = 37
            return decade
        }
    }

    /**
     * Only this exact app name sets the grid origin. Any other name keeps a 0/0 origin with 0.1
     * steps.
     */
    init {
        when (app) {
            "Nabu Vogelwelt" -> {
                minLat = 47.2
                minLng = 3.3
                maxLat = 56.0
                maxLng = 15.1
                gapLat = 0.1
                gapLng = 0.1
            }
        }
    }

    /**
     * Returns the polygon from the first matching row. SQLite errors are logged and give null, the
     * same as a block with no row.
     */
    fun getPolygonForLocation(db: SQLiteDatabase, lat: Double, lng: Double): String? {
        var polygon: String? = null
        try {
            val cursor = db.rawQuery(
                "SELECT polygon FROM geoblocks_to_polygon WHERE geoblock = ?",
                arrayOf(getBlockIdAtGeoPoint(lat, lng))
            )
            if (cursor.moveToNext())
                polygon = cursor.getString(0)
            cursor.close()
        } catch (ex: SQLiteException) {
            ex.printStackTrace()
            Timber.tag("Sqlite GEOBlocks Criteria Table")
                .e(ex.localizedMessage ?: "No Block for Location?")
        }
        return polygon
    }

    private fun getBlockIdAtGeoPoint(lat: Double, lng: Double): String {
        // The block ID is "latIndex-lngIndex", counted in gap steps from the min corner. The
        // 0.0001 nudge stops points on a grid line truncating down: (47.5-47.2)/0.1 is 2.9999…,
        // which would give 2 instead of 3.
        val latCurrent = ((lat - minLat) / gapLat +0.0001).toInt()
        val lngCurrent = ((lng - minLng) / gapLng +0.0001).toInt()
        return "$latCurrent-$lngCurrent"
    }
}
