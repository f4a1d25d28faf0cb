// Stand-in for play-services-maps' OnMapReadyCallback (the maps renderer needs Google Play services, which the host lacks).
package com.google.android.gms.maps;

/** Called with the map of a SupportMapFragment once its panel exists. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
