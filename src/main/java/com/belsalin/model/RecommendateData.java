/*
 * Holds one recommended tour: distance, id, name, description, tips, total distance and time,
 * image, city, price, a location name with latitude and longitude, status, creation date, point
 * count and media and thumbnail URLs, all as strings. Language fields give the id, name, code and
 * native name of the tour's language, beside a list of Recommendationlocation entries. Accessors
 * store and return values unchanged except getTour_name, which appends the native language name in
 * brackets, so the display name depends on two fields. toString prints every field with the raw
 * tour_name.
 */
package com.belsalin.model;

import java.util.ArrayList;

public class RecommendateData {
    /**
     * Eighteen private strings, none parsed here; callers that do arithmetic or sorting on any of
     * them must parse first and handle null or text that is not a number.
     */
    private String distance_in_km, tour_id, tour_name, tour_description, tour_tips,
            tour_total_distance, tour_total_time, tour_image, city_id, tour_price,
            location_name, location_latitude, location_longitude,
            status, created_date, total_points,media_url,thumb_url;

    /**
     * Package-private, unlike the block above; language_nativename feeds getTour_name.
     */
    String language_id, language_name, language_code, language_nativename;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    ArrayList<Recommendationlocation> location;

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getLanguage_nativename() {
        return language_nativename;
    }

    public void setLanguage_nativename(String language_nativename) {
        this.language_nativename = language_nativename;
    }


    /**
     * media_url and thumb_url are set independently; nothing ties one to the other.
     */
    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    /**
     * Uses the raw tour_name field, not getTour_name, so the log line shows the name without the
     * language suffix; the location list prints through each entry's toString.
     */
    @Override
    public String toString() {
        return "RecommendateData{" +
                "distance_in_km='" + distance_in_km + '\'' +
                ", tour_id='" + tour_id + '\'' +
                ", tour_name='" + tour_name + '\'' +
                ", tour_description='" + tour_description + '\'' +
                ", tour_tips='" + tour_tips + '\'' +
                ", tour_total_distance='" + tour_total_distance + '\'' +
                ", tour_total_time='" + tour_total_time + '\'' +
                ", tour_image='" + tour_image + '\'' +
                ", city_id='" + city_id + '\'' +
                ", tour_price='" + tour_price + '\'' +
                ", location_name='" + location_name + '\'' +
                ", location_latitude='" + location_latitude + '\'' +
                ", location_longitude='" + location_longitude + '\'' +
                ", status='" + status + '\'' +
                ", created_date='" + created_date + '\'' +
                ", total_points='" + total_points + '\'' +
                ", media_url='" + media_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", location=" + location +
                ", language_id='" + language_id + '\'' +
                ", language_name='" + language_name + '\'' +
                ", language_code='" + language_code + '\'' +
                ", language_nativename='" + language_nativename + '\'' +
                '}';
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getTour_price() {
        return tour_price;
    }

    public void setTour_price(String tour_price) {
        this.tour_price = tour_price;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    /**
     * Latitude and longitude are text; Double.parseDouble throws on null or malformed values, so
     * guard before using them as coordinates.
     */
    public String getLocation_latitude() {
        return location_latitude;
    }

    public void setLocation_latitude(String location_latitude) {
        this.location_latitude = location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public void setLocation_longitude(String location_longitude) {
        this.location_longitude = location_longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public ArrayList<Recommendationlocation> getLocation() {
        return location;
    }

    public void setLocation(ArrayList<Recommendationlocation> location) {
        this.location = location;
    }

    /**
     * Distance is text; sorting the strings puts "12.5" before "3.0", so compare parsed numbers.
     */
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

    /**
     * Builds the display name on each call instead of storing it. Example: tour_name "Old Town"
     * and language_nativename "Deutsch" give "Old Town (Deutsch)"; a null native name gives "Old
     * Town (null)", since concatenation prints null as text. Code that needs the bare name must
     * not use this getter. Passing its result back to setTour_name makes the suffix pile up: the
     * next call returns "Old Town (Deutsch) (Deutsch)".
     */
    public String getTour_name() {
        return tour_name+" ("+language_nativename+")";
    }

    public void setTour_name(String tour_name) {
        this.tour_name = tour_name;
    }

    public String getTour_description() {
        return tour_description;
    }

    public void setTour_description(String tour_description) {
        this.tour_description = tour_description;
    }

    public String getTour_tips() {
        return tour_tips;
    }

    public void setTour_tips(String tour_tips) {
        this.tour_tips = tour_tips;
    }

    public String getTour_total_distance() {
        return tour_total_distance;
    }

    public void setTour_total_distance(String tour_total_distance) {
        this.tour_total_distance = tour_total_distance;
    }

    public String getTour_total_time() {
        return tour_total_time;
    }

    public void setTour_total_time(String tour_total_time) {
        this.tour_total_time = tour_total_time;
    }

    public String getTour_image() {
        return tour_image;
    }

    public void setTour_image(String tour_image) {
        this.tour_image = tour_image;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
