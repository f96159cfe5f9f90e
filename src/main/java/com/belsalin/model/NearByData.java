/*
 * Result of a nearby lookup: the city's latitude and longitude as strings plus a list of POIData
 * and a list of NearByTours, with a toString for logging.
 */
package com.belsalin.model;

import java.util.ArrayList;

public class NearByData {
    private String city_latitude;
    private String city_longitude;
    /**
     * Both lists start null, so a missing list and an empty one are different states for callers.
     */
    ArrayList<POIData>POI;
    ArrayList<NearByTours>tour;

    /**
     * Nests each list's own toString, so the text grows with every entry; a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "NearByData{" +
                "city_latitude='" + city_latitude + '\'' +
                ", city_longitude='" + city_longitude + '\'' +
                ", POI=" + POI +
                ", tour=" + tour +
                '}';
    }

    public String getCity_latitude() {
        return city_latitude;
    }

    public void setCity_latitude(String city_latitude) {
        this.city_latitude = city_latitude;
    }

    public String getCity_longitude() {
        return city_longitude;
    }

    public void setCity_longitude(String city_longitude) {
        this.city_longitude = city_longitude;
    }

    public ArrayList<POIData> getPOI() {
        return POI;
    }

    public void setPOI(ArrayList<POIData> POI) {
        this.POI = POI;
    }

    public ArrayList<NearByTours> getTour() {
        return tour;
    }

    public void setTour(ArrayList<NearByTours> tour) {
        this.tour = tour;
    }
}
