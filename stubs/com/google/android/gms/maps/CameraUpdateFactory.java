// Stand-in for the Google Maps Android API (play-services-maps is served only on androidx): keeps the map's state in memory and calls back as the map would.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Width in dp of the whole world (one Mercator tile) at zoom 0. */
    private static final double WORLD_DP = 256;
    /** Web Mercator stops at this latitude. */
    private static final double MAX_LATITUDE = 85.05112878;

    private CameraUpdateFactory() {
    }

    /** Centres on latLng at the given zoom, keeping the current tilt and bearing. */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(CameraPosition current, View mapView) {
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * Centres on the bounds (in Mercator space) at the greatest zoom that shows them whole inside the
     * map view less padding pixels on each side, with tilt and bearing 0. Like the real map, it
     * needs the map view to have been laid out.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition resolve(CameraPosition current, View mapView) {
                if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
                    throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                            + "Most likely, layout has not yet occured for the map view.");
                }
                float density = mapView.getResources().getDisplayMetrics().density;
                double widthDp = Math.max(1, mapView.getWidth() - 2 * padding) / density;
                double heightDp = Math.max(1, mapView.getHeight() - 2 * padding) / density;

                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360;
                }
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                // At zoom z the world is WORLD_DP * 2^z dp wide: 360 degrees across, 2 pi in Mercator y.
                double zoomX = lngSpan == 0 ? Double.POSITIVE_INFINITY : log2(widthDp * 360 / (WORLD_DP * lngSpan));
                double zoomY = north == south ? Double.POSITIVE_INFINITY : log2(heightDp * 2 * Math.PI / (WORLD_DP * (north - south)));

                double latitude = Math.toDegrees(2 * Math.atan(Math.exp((north + south) / 2)) - Math.PI / 2);
                LatLng target = new LatLng(latitude, bounds.southwest.longitude + lngSpan / 2);
                return new CameraPosition(target, (float) Math.min(zoomX, zoomY), 0, 0);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
