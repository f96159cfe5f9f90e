/*
 * Mutable holder for one audio track tied to a point: its name, id and URL, the point's name and
 * id, a route flag and a list of timed image windows. Accessors store and return values with no
 * checks, so any field may be null until its setter runs.
 */
package com.belsalin.model;

import java.util.ArrayList;

public class Audio {
    /**
     * Defaults to false; setRouteAudio is the only method here that changes it.
     */
    boolean isRouteAudio=false;
    String audioName,pointName,audioId,audioUrl,pointId;

    /**
     * Stays null unless setAudiImages is called; the getter returns the stored list itself, so a
     * caller that edits it changes this object.
     */
    ArrayList<Audio_image>audiImages;

    public ArrayList<Audio_image> getAudiImages() {
        return audiImages;
    }

    public void setAudiImages(ArrayList<Audio_image> audiImages) {
        this.audiImages = audiImages;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public boolean isRouteAudio() {
        return isRouteAudio;
    }

    public void setRouteAudio(boolean routeAudio) {
        isRouteAudio = routeAudio;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }
}
