// Stand-in for play-services-maps' CameraPosition (the maps renderer needs Google Play services, which the host lacks).
package com.google.android.gms.maps.model;

/** Where a GoogleMap's camera looks: the target at the centre of the map, and the zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
