package com.belsalin.customclasses;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Builds Google Directions web-service URLs.
 */
public final class GetDataFromUrl {
    static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json";

    private GetDataFromUrl() {
    }

    /**
     * A route from origin to dest for a travel mode such as "walking" or "driving" (a tour's
     * type_of_walk); walking when the mode is empty.
     */
    public static String getDirectionsUrlwithoutWaypoints(LatLng origin, LatLng dest, String mode) {
        String travelMode = mode == null || mode.trim().isEmpty() ? "walking" : mode.trim().toLowerCase(Locale.US);
        return DIRECTIONS_URL
                + "?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude
                + "&mode=" + travelMode;
    }
}
