/*
 * Read-only holder of one point. Latitude and longitude are strings, so a caller must parse them
 * before building a map position, and a malformed value fails only at that parse. media holds the
 * point's extra items as POIMedia and is null when the reply lacks the key; every other field is
 * likewise null when absent.
 */
package com.belsalin.model;

import java.util.ArrayList;

/**
 * One point of interest of the nearbypoint reply. Coordinates are decimal degrees as text.
 */
public class POIData {
    private String location_id;
    private String location_name;
    private String location_latitude;
    private String location_longitude;
    private String thumb_url;
    private String description;
    private String audio_url;
    private ArrayList<POIMedia> media;

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_latitude() {
        return location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getDescription() {
        return description;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public ArrayList<POIMedia> getMedia() {
        return media;
    }
}
