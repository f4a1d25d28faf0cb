package com.garrolix.baseapplication.persistence.sightings.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One sighting; its list is in SightingIndex, its photos in SightingImage, its extra data in SightingIdData. */
@Entity(tableName = "sightings")
public class Sighting {
    @PrimaryKey(autoGenerate = true)
    public int id;
    /** The species' unique name key (SightingToSpecieManager). */
    public String specieKey;
    public int monographId;
    public long time;
    public int count;
    public String note;
    public double lat;
    public double lng;
    public String address;

    public Sighting(int id, String specieKey, int monographId, long time, int count, String note, double lat, double lng, String address) {
        this.id = id;
        this.specieKey = specieKey;
        this.monographId = monographId;
        this.time = time;
        this.count = count;
        this.note = note;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }
}
