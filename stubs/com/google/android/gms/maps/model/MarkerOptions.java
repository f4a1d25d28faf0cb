// Stand-in for play-services-maps' MarkerOptions (the maps renderer needs Google Play services, which the host lacks).
package com.google.android.gms.maps.model;

/** The position of a marker to add with GoogleMap.addMarker. */
public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
