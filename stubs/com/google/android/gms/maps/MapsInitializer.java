// Stand-in for the Google Maps Android API (play-services-maps is served only on androidx): keeps the map's state in memory and calls back as the map would.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * The stand-in has no native renderer to load, so the classes are always ready for use.
     */
    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
