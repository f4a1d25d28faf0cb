package com.garrolix.baseapplication.persistence.sightings.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A photo of a sighting: a file in the app's files folder. */
@Entity(tableName = "sighting_images")
public class SightingImage {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int sightingId;
    public String filename;

    public SightingImage(int id, int sightingId, String filename) {
        this.id = id;
        this.sightingId = sightingId;
        this.filename = filename;
    }
}
