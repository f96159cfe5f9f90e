package com.belsalin.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A fetched route: its points and the distance and travel time as the directions server words
 * them (e.g. "1.2 km", "15 mins").
 */
public class TourPolylinesWithTImeAndDuration {
    private List<LatLng> list;
    private String distance;
    private String duration;

    public TourPolylinesWithTImeAndDuration(List<LatLng> list, String distance, String duration) {
        this.list = list;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLng> getList() {
        return list;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }
}
