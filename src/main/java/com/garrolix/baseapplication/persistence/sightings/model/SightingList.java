/*
 * A named list; its sightings are the index rows whose listId equals this id.
 */
package com.garrolix.baseapplication.persistence.sightings.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "sighting_lists")
public class SightingList {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;

    public SightingList(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
