package com.garrolix.baseapplication.persistence.sightings.model;

import com.garrolix.baseapplication.data.model.SpecieItem;

/** A sighting with its species from the content database. */
public class SightingSpecieItem {
    public final Sighting sighting;
    public final SpecieItem specie;

    public SightingSpecieItem(Sighting sighting, SpecieItem specie) {
        this.sighting = sighting;
        this.specie = specie;
    }
}
