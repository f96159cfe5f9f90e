// Stand-in for the Google Maps Android API (play-services-maps is served only on androidx): keeps the map's state in memory and calls back as the map would.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move, made by CameraUpdateFactory. It works out its camera from the map's current camera
 * and its view's size when the map applies it.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition resolve(CameraPosition current, View mapView);
}
