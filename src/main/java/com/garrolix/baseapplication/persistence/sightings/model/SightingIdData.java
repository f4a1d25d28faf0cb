/*
 * A name and value attached to one sighting by its id; an id of 0 on insert lets Room generate the
 * key.
 */
package com.garrolix.baseapplication.persistence.sightings.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A named value recorded with a sighting (e.g. behaviour). */
@Entity(tableName = "sighting_id_data")
public class SightingIdData {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int sightingId;
    public String name;
    public String value;

    public SightingIdData(int id, int sightingId, String name, String value) {
        this.id = id;
        this.sightingId = sightingId;
        this.name = name;
        this.value = value;
    }
}
