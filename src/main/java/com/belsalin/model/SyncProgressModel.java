/*
 * Plain mutable holder for a point in a tour's progress: tour, point, start point and audio
 * identifiers, an audio index, a latitude/longitude pair and a media timestamp. Each value is read
 * and written through a getter/setter pair with no checks.
 */
package com.belsalin.model;

public class SyncProgressModel {

    /**
     * String fields start as empty strings rather than null, so a fresh instance can be read or
     * concatenated without null checks.
     */
    String audioId = "";
    String pointId = "";
    String tourId = "";
    int audioIndex = 0;
    /**
     * 00 is an octal int literal equal to zero, widened to 0.0; lng and tourMediaLastUpdatedMs
     * start the same way.
     */
    double lat = 00;
    double lng = 00;
    String startPointId = "";
    /**
     * A double holds every whole number up to 2^53 (about 9.0e15) exactly, so a millisecond count
     * in that range keeps its exact value here.
     */
    double tourMediaLastUpdatedMs = 00;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public int getAudioIndex() {
        return audioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        this.audioIndex = audioIndex;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getStartPointId() {
        return startPointId;
    }

    public void setStartPointId(String startPointId) {
        this.startPointId = startPointId;
    }

    public double getTourMediaLastUpdatedMs() {
        return tourMediaLastUpdatedMs;
    }

    public void setTourMediaLastUpdatedMs(double tourMediaLastUpdatedMs) {
        this.tourMediaLastUpdatedMs = tourMediaLastUpdatedMs;
    }
}
