// Stand-in for the Google Maps Android API (play-services-maps is served only on androidx): keeps the map's state in memory and calls back as the map would.
package com.google.android.gms.maps.model;

/** A marker placed on a GoogleMap; removing it and its info window go through the map. */
public final class Marker {

    /** The stand-in's link from a marker to the map that holds it (not part of the Maps API). */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private String title;
    /** No caller gives markers a snippet, so it stays null. */
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options, Host host) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position");
        }
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public void remove() {
        host.remove(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Shows this marker's window, drawn by the map's info window adapter, closing any other. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }
}
