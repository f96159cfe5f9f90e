/*
 * One tour found near a location: its id, name, distance as a string and the list of its TourPoint
 * entries, with a toString for logging.
 */
package com.belsalin.model;

import java.util.ArrayList;

public class NearByTours {
    /**
     * distance_in_km stays text; comparing these strings ranks "10" before "9", so parse before
     * sorting by distance.
     */
    private String distance_in_km,tour_id,tour_name;

    ArrayList<TourPoint>points;

    /**
     * Prints the points list through each TourPoint's own toString, so the output depends on that
     * class.
     */
    @Override
    public String toString() {
        return "NearByTours{" +
                "distance_in_km='" + distance_in_km + '\'' +
                ", tour_id='" + tour_id + '\'' +
                ", tour_name='" + tour_name + '\'' +
                ", points=" + points +
                '}';
    }

    public String getDistance_in_km() {
        return distance_in_km;
    }

    public void setDistance_in_km(String distance_in_km) {
        this.distance_in_km = distance_in_km;
    }

    public String getTour_id() {
        return tour_id;
    }

    public void setTour_id(String tour_id) {
        this.tour_id = tour_id;
    }

    public String getTour_name() {
        return tour_name;
    }

    public void setTour_name(String tour_name) {
        this.tour_name = tour_name;
    }

    public ArrayList<TourPoint> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<TourPoint> points) {
        this.points = points;
    }
}
