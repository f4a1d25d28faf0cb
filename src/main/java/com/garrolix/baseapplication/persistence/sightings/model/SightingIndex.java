/*
 * Each row links one sighting id to one list id, so several rows place a sighting in several
 * lists.
 */
package com.garrolix.baseapplication.persistence.sightings.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Puts a sighting in a list. */
@Entity(tableName = "sighting_indexes")
public class SightingIndex {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int sightingId;
    public int listId;

    public SightingIndex(int id, int sightingId, int listId) {
        this.id = id;
        this.sightingId = sightingId;
        this.listId = listId;
    }
}
