/*
 * Mutable holder that is filled through its setters. No setter checks its argument, so passing
 * null replaces the empty default and the matching getter then returns null.
 */
package com.belsalin.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Tag of a home map marker: a point of interest (isPOI) or the start or end of a nearby tour.
 * Strings start empty so the info window never shows "null".
 */
public class HomeTourPoint {
    private String id = "";
    private String thumbUrl = "";
    private String desc = "";
    private String musicUrl = "";
    private String name = "";
    private String tourId = "";
    private String tourName = "";
    /**
     * Has no default, so latLng stays null until setLatLng is called.
     */
    private LatLng latLng;
    /**
     * False by default, so a point counts as a tour start or end unless setPOI(true) is called.
     */
    private boolean isPOI;
    /**
     * False by default; only setShowInfoWindow changes it.
     */
    private boolean isShowInfoWindow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public boolean isPOI() {
        return isPOI;
    }

    public void setPOI(boolean POI) {
        isPOI = POI;
    }

    public boolean isShowInfoWindow() {
        return isShowInfoWindow;
    }

    public void setShowInfoWindow(boolean showInfoWindow) {
        isShowInfoWindow = showInfoWindow;
    }
}
