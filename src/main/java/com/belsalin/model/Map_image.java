package com.belsalin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One indoor map of a museum tour: the image URL and the point markers placed on it.
 */
public class Map_image implements Serializable {
    @SerializedName("map_image")
    private String map_image;

    @SerializedName("coordinates")
    private ArrayList<Coordinates> coordinates;

    public String getMap_image() {
        return map_image;
    }

    public ArrayList<Coordinates> getCoordinates() {
        return coordinates;
    }
}
