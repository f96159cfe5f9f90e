/*
 * Serializable snapshot of playback within a tour: tour, point, audio and start point identifiers,
 * a progress value, a song index, a current song duration, coordinates and a last-updated date
 * string. Every field is public and also has accessors, so code may read and write either way, and
 * nothing checks the values.
 */
package com.belsalin.model;

import java.io.Serializable;

public class TourProgress implements Serializable {

    /**
     * Public fields let any class change state directly, so the setters are not the only path for
     * updates.
     */
    public String TourID;
    public String PointID;
    public String AudioID;
    /**
     * Progress is a double and currentSongduration a long; the class does not link them, so their
     * units and ranges are whatever callers store.
     */
    public double Progress;
    public String StartPointID;
    public double latitude;
    public double longitude;
    public long currentSongduration ;
    /**
     * Kept as text, with no date parsing or format check here.
     */
    public String lastTourUpdatedDate;

    public double getlatitude() {
        return latitude;
    }

    public void setlatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getlongitude() {
        return longitude;
    }

    public void setlongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getCurrentSongduration() {
        return currentSongduration;
    }

    public void setCurrentSongduration(long currentSongduration) {
        this.currentSongduration = currentSongduration;
    }

    public String getLastTourUpdatedDate() {
        return lastTourUpdatedDate;
    }

    public void setLastTourUpdatedDate(String lastTourUpdatedDate) {
        this.lastTourUpdatedDate = lastTourUpdatedDate;
    }

    public int getSongIndex() {
        return songIndex;
    }

    public void setSongIndex(int songIndex) {
        this.songIndex = songIndex;
    }

    /**
     * An int that is 0 until set, so an unset index reads the same as index 0.
     */
    public int songIndex;

    public String getTourID() {
        return TourID;
    }

    public void setTourID(String tourID) {
        TourID = tourID;
    }

    public String getPointID() {
        return PointID;
    }

    public void setPointID(String pointID) {
        PointID = pointID;
    }

    public String getAudioID() {
        return AudioID;
    }

    public void setAudioID(String audioID) {
        AudioID = audioID;
    }

    public double getProgress() {
        return Progress;
    }

    public void setProgress(double progress) {
        Progress = progress;
    }

    public String getStartPointID() {
        return StartPointID;
    }

    public void setStartPointID(String startPointID) {
        StartPointID = startPointID;
    }
}
