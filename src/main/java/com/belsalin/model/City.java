package com.belsalin.model;

/**
 * One city of the city list reply. total_walks is the number of tours as text.
 */
public class City {
    private String city_id;
    private String city_name;
    private String city_photo;
    private String total_walks;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_photo() {
        return city_photo;
    }

    public String getTotal_walks() {
        return total_walks;
    }
}
