/*
 * Gives Room access to the user's sightings through replace-on-conflict inserts, LiveData queries
 * that re-emit when their tables change, and transactional save and delete methods. Those methods
 * keep a sighting's own row, list indexes, photos and extra-data rows together. The
 * package-private deletes are the single-table steps that deleteSighting and deleteList combine.
 * The database is built without main-thread queries allowed, so the non-LiveData methods must run
 * off the main thread.
 */
package com.garrolix.baseapplication.persistence.sightings;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.garrolix.baseapplication.persistence.sightings.model.Sighting;
import com.garrolix.baseapplication.persistence.sightings.model.SightingIdData;
import com.garrolix.baseapplication.persistence.sightings.model.SightingImage;
import com.garrolix.baseapplication.persistence.sightings.model.SightingIndex;
import com.garrolix.baseapplication.persistence.sightings.model.SightingList;

import java.util.List;

@Dao
public abstract class SightingsDao {
    /**
     * With REPLACE, a sighting whose id already exists overwrites that row, and id 0 lets Room
     * generate a new key; the returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(Sighting sighting);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SightingList list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SightingIndex index);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SightingIdData idData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SightingImage image);

    @Query("SELECT * FROM sighting_lists ORDER BY id")
    public abstract LiveData<List<SightingList>> getAllLists();

    @Query("SELECT sightings.* FROM sightings INNER JOIN sighting_indexes ON sighting_indexes.sightingId = sightings.id WHERE sighting_indexes.listId = :listId ORDER BY sightings.time DESC")
    public abstract LiveData<List<Sighting>> getSightingsInList(int listId);

    @Query("SELECT * FROM sighting_images WHERE sightingId = :sightingId ORDER BY id")
    public abstract LiveData<List<SightingImage>> getImages(int sightingId);

    @Query("SELECT * FROM sighting_id_data WHERE sightingId = :sightingId ORDER BY id")
    public abstract LiveData<List<SightingIdData>> getIdData(int sightingId);

    @Query("DELETE FROM sightings WHERE id = :sightingId")
    abstract void deleteSightingRow(int sightingId);

    @Query("DELETE FROM sighting_indexes WHERE sightingId = :sightingId")
    abstract void deleteIndexes(int sightingId);

    @Query("DELETE FROM sighting_id_data WHERE sightingId = :sightingId")
    abstract void deleteIdData(int sightingId);

    @Query("DELETE FROM sighting_images WHERE sightingId = :sightingId")
    abstract void deleteImages(int sightingId);

    @Query("SELECT sightingId FROM sighting_indexes WHERE listId = :listId")
    abstract List<Integer> getSightingIdsInList(int listId);

    @Query("DELETE FROM sighting_lists WHERE id = :listId")
    abstract void deleteListRow(int listId);

    /** Saves a new sighting into a list with its photos; an edited one (id set) keeps its list. */
    @Transaction
    public void save(Sighting sighting, int listId, List<String> images) {
        boolean isNew = sighting.id == 0;
        // For an edit, the returned row id equals the existing id, so the photo rows below attach
        // to the same sighting.
        int id = (int) insert(sighting);
        if (isNew) insert(new SightingIndex(0, id, listId));
        // Photos are replaced wholesale: the old rows go and the given list is inserted, so an
        // empty list leaves none. Only rows are removed here, not files.
        deleteImages(id);
        for (String image : images) insert(new SightingImage(0, id, image));
    }

    @Transaction
    public void deleteSighting(int sightingId) {
        deleteSightingRow(sightingId);
        deleteIndexes(sightingId);
        deleteIdData(sightingId);
        deleteImages(sightingId);
    }

    @Transaction
    public void deleteList(int listId) {
        // deleteSighting removes every index row of the sighting, so a sighting that also sits in
        // another list disappears from that list too.
        for (int sightingId : getSightingIdsInList(listId)) deleteSighting(sightingId);
        deleteListRow(listId);
    }
}
