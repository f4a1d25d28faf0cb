/*
 * Supports a one-time copy of sightings from the old_* tables of the content database into Room.
 * requiresMigrationToRoom is true only while the resource flag is on and the stored preference is
 * unset. getSightingInfoFromOldDatabase reads four old tables fully into memory.
 * setMigrationComplete sets the preference, so it belongs after the copied rows are stored; called
 * earlier, it turns the check false while Room is still empty.
 */
package com.garrolix.baseapplication.persistence.sightings

import android.content.Context
import com.garrolix.baseapplication.R
import com.garrolix.baseapplication.data.DatabaseSingleton
import com.garrolix.baseapplication.persistence.sightings.model.Sighting
import com.garrolix.baseapplication.persistence.sightings.model.SightingIdData
import com.garrolix.baseapplication.persistence.sightings.model.SightingImage
import com.garrolix.baseapplication.persistence.sightings.model.SightingIndex
import com.garrolix.baseapplication.persistence.sightings.model.SightingList
import com.garrolix.baseapplication.util.PrefsManager

/** Copies the sightings of the old SQL tables (old_* in the content database) into Room once. */
class SightingsSyncHelper(private val context: Context) {

    class OldSightingsData {
        val sightings = ArrayList<Sighting>()
        val sightingIndexes = ArrayList<SightingIndex>()
        val sightingIdData = ArrayList<SightingIdData>()
        val sightingImages = ArrayList<SightingImage>()
        val sightingLists = ArrayList<SightingList>()
    }

    private val prefsManager = PrefsManager(context)

    fun requiresMigrationToRoom(): Boolean {
        return context.resources.getBoolean(R.bool.requires_sqlToRoom_migration) &&
                !prefsManager.getBool(PrefsManager.SIGHTINGS_MIGRATED_TO_ROOM)
    }

    fun getSightingInfoFromOldDatabase(): OldSightingsData {
        val db = DatabaseSingleton.getInstance(context)
        val data = OldSightingsData()
        var c = db.rawQuery("SELECT id, name FROM old_sighting_lists", null)
        // Lists keep their old ids, so the listId of each index built below still points at them.
        while (c.moveToNext()) data.sightingLists.add(SightingList(c.getInt(0), c.getString(1)))
        c.close()
        c = db.rawQuery("SELECT id, list_id, specie_key, monograph_id, time, count, note, lat, lng, address FROM old_sightings", null)
        while (c.moveToNext()) {
            // Sightings keep their old ids as well, and the id data and images read below refer to
            // those ids; null notes and addresses become empty strings.
            data.sightings.add(Sighting(c.getInt(0), c.getString(2), c.getInt(3), c.getLong(4), c.getInt(5),
                c.getString(6) ?: "", c.getDouble(7), c.getDouble(8), c.getString(9) ?: ""))
            // The old list_id becomes an index row, and its id of 0 lets Room assign a new key.
            data.sightingIndexes.add(SightingIndex(0, c.getInt(0), c.getInt(1)))
        }
        c.close()
        c = db.rawQuery("SELECT sighting_id, name, value FROM old_sighting_id_data", null)
        while (c.moveToNext()) data.sightingIdData.add(SightingIdData(0, c.getInt(0), c.getString(1), c.getString(2)))
        c.close()
        c = db.rawQuery("SELECT sighting_id, filename FROM old_sighting_images", null)
        while (c.moveToNext()) data.sightingImages.add(SightingImage(0, c.getInt(0), c.getString(1)))
        c.close()
        return data
    }

    fun setMigrationComplete() {
        prefsManager.writeBool(PrefsManager.SIGHTINGS_MIGRATED_TO_ROOM, true)
    }
}
