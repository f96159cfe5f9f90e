/*
 * Serializable record of one media item for a point or tour: ids, name, type, status, dates, URLs
 * for the file and its thumbnail, an after_time value, duration and size, all as strings. Two
 * flags sit beside them: isIntroTourAudio, and the public isPlaying for playback state set by
 * callers. A list of Audio_image windows hangs off the item through getAudiImages and
 * setAudiImages. No method validates or converts any value.
 */
package com.belsalin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class POIMedia implements Serializable {
    /**
     * All eleven are raw strings; after_time, for instance, is never parsed here, so numeric use
     * must parse it and handle null.
     */
    private String media_id,  media_name, media_type, status, created_date, updated_date,
            after_time, tour_id, media_url, thumb_url,point_id;
    /**
     * Package-private with accessors isIntroTourAudio and setIntroTourAudio; defaults to false.
     */
    boolean isIntroTourAudio;
    /**
     * Public with no accessors, so callers read and write it directly; it defaults to false, is
     * left out of toString and, not being transient, is written by Java serialization.
     */
    public boolean isPlaying;
    /**
     * Declared apart from the other ids, yet toString prints it right after media_id.
     */
    private String location_id;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Kept as supplied text; this class fixes no unit for it.
     */
    private String duration;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Size is free text as well, never converted here.
     */
    private String size;

    /**
     * Leaves out the fields isPlaying and audio_image. Log output will not show the
     * playing state or the images.
     */
    @Override
    public String toString() {
        return "POIMedia{" +
                "media_id='" + media_id + '\'' +
                ", location_id='" + location_id + '\'' +
                ", media_name='" + media_name + '\'' +
                ", media_type='" + media_type + '\'' +
                ", status='" + status + '\'' +
                ", created_date='" + created_date + '\'' +
                ", after_time='" + after_time + '\'' +
                ", tour_id='" + tour_id + '\'' +
                ", updated_date='" + updated_date + '\'' +
                ", media_url='" + media_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", point_id='" + point_id + '\'' +
                ", isIntroTourAudio=" + isIntroTourAudio +
                ", duration='" + duration + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

    public boolean isIntroTourAudio() {
        return isIntroTourAudio;
    }

    public void setIntroTourAudio(boolean introTourAudio) {
        isIntroTourAudio = introTourAudio;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getAfter_time() {
        return after_time;
    }

    public void setAfter_time(String after_time) {
        this.after_time = after_time;
    }

    public String getTour_id() {
        return tour_id;

    }

    public void setTour_id(String tour_id) {
        this.tour_id = tour_id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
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

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    /**
     * Package-private field named audio_image whose accessors read getAudiImages and
     * setAudiImages, the same names Audio uses; starts null.
     */
    ArrayList<Audio_image> audio_image;

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object.
     */
    public ArrayList<Audio_image> getAudiImages() {
        return audio_image;
    }

    public void setAudiImages(ArrayList<Audio_image> audio_image) {
        this.audio_image = audio_image;
    }
}
