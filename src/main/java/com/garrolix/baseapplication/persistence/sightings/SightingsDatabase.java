/*
 * Builds sightings.db on first use and hands the same Room database and DAO to later callers.
 */
package com.garrolix.baseapplication.persistence.sightings;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garrolix.baseapplication.persistence.sightings.model.Sighting;
import com.garrolix.baseapplication.persistence.sightings.model.SightingIdData;
import com.garrolix.baseapplication.persistence.sightings.model.SightingImage;
import com.garrolix.baseapplication.persistence.sightings.model.SightingIndex;
import com.garrolix.baseapplication.persistence.sightings.model.SightingList;

/** The user's sightings (Room); one per application. */
@Database(entities = {Sighting.class, SightingList.class, SightingIndex.class, SightingIdData.class, SightingImage.class},
        version = 1, exportSchema = false)
public abstract class SightingsDatabase extends RoomDatabase {
    // Only an application context is stored, so this static field keeps no activity alive.
    private static Context app;
    private static SightingsDatabase instance;

    public abstract SightingsDao sightingsDao();

    public static synchronized SightingsDatabase getInstance(Context context) {
        Context c = context.getApplicationContext();
        // Within one process the application context is a single object, so the builder runs once;
        // synchronized keeps two threads from building two instances.
        if (c != app) {
            instance = Room.databaseBuilder(c, SightingsDatabase.class, "sightings.db").build();
            app = c;
        }
        return instance;
    }
}
