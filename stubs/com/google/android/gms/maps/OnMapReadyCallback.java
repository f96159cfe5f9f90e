// Stand-in for the Google Maps Android API (play-services-maps is served only on androidx): keeps the map's state in memory and calls back as the map would.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
