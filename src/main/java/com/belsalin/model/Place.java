/*
 * Serializable record of a place: id, name, media URL and media name, with accessors and a
 * toString that prints all four.
 */
package com.belsalin.model;

import java.io.Serializable;

public class Place implements Serializable {
    /**
     * Package-private strings with no defaults; each getter returns null until its setter runs.
     */
    String place_id,place_name,media_url;

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    String media_name;

    /**
     * Wraps each value in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Place{" +
                "place_id='" + place_id + '\'' +
                ", place_name='" + place_name + '\'' +
                ", media_url='" + media_url + '\'' +
                ", media_name='" + media_name + '\'' +
                '}';
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }
}
