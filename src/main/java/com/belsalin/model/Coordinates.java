/*
 * Gson-mapped record of one marked position on a tour image: x and y as strings, the image, point
 * and tour ids, a nested Point and an added_at stamp. Each JSON key is bound by @SerializedName,
 * so Java names can change without breaking parsing as long as the annotation values stay the
 * same. Two fields do not come from those keys: an audio status string and a TextView reference
 * that callers attach.
 */
package com.belsalin.model;

import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coordinates implements Serializable {
    @SerializedName("point")
    private Point point;

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    @SerializedName("added_at")
    private String added_at;

    public String getAdded_at() {
        return added_at;
    }

    public void setAdded_at(String added_at) {
        this.added_at = added_at;
    }

    /**
     * Coordinates arrive as strings; callers must parse them and handle null or non-numeric
     * values.
     */
    @SerializedName("y_coordinate")
    private String y_coordinate;

    public String getY_coordinate() {
        return y_coordinate;
    }

    public void setY_coordinate(String y_coordinate) {
        this.y_coordinate = y_coordinate;
    }

    @SerializedName("x_coordinate")
    private String x_coordinate;

    public String getX_coordinate() {
        return x_coordinate;
    }

    public void setX_coordinate(String x_coordinate) {
        this.x_coordinate = x_coordinate;
    }

    @SerializedName("image_id")
    private String image_id;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    @SerializedName("point_id")
    private String point_id;

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    @SerializedName("tour_id")
    private String tour_id;

    public String getTour_id() {
        return tour_id;
    }

    public void setTour_id(String tour_id) {
        this.tour_id = tour_id;
    }

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String audioStatus="ideal";

    /**
     * Transient, so Gson and Java serialization both skip it, which also keeps the
     * non-serializable view out of the stream; after deserializing it is null and must be set
     * again.
     */
    private transient TextView textviewPoint;

    public String getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(String audioStatus) {
        this.audioStatus = audioStatus;
    }

    public TextView getTextviewPoint() {
        return textviewPoint;
    }

    public void setTextviewPoint(TextView textviewPoint) {
        this.textviewPoint = textviewPoint;
    }
}
