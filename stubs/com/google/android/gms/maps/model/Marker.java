// Stand-in for play-services-maps' Marker (the maps renderer needs Google Play services, which the host lacks).
package com.google.android.gms.maps.model;

/** A marker that GoogleMap.addMarker put on the map. */
public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
