/*
 * Serializable record of one time window within a route audio: ids linking it to its audio, raw
 * and formatted start and end times, a creation stamp and the images shown in that window. Every
 * value is a String or a list with plain accessors and no parsing, so times are kept exactly as
 * supplied and are never compared or converted here.
 */
package com.belsalin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Audio_image implements Serializable {
    /**
     * Raw and formatted times are stored side by side and set independently; nothing keeps
     * start_time_format in step with start_time or end_time_format with end_time.
     */
    private String route_audio_image_id,route_audio_id,start_time,end_time,created_at,start_time_format,end_time_format;

    /**
     * The field is named hoiAudioImages while its accessors say HoiRouteAudioImages. Its element
     * type is Serializable too, which Java serialization of this object needs when the list is not
     * null.
     */
    private ArrayList<HoiRouteAudioImages>hoiAudioImages;

    public ArrayList<HoiRouteAudioImages> getHoiRouteAudioImages() {
        return hoiAudioImages;
    }

    public void setHoiRouteAudioImages(ArrayList<HoiRouteAudioImages> hoiAudioImages) {
        this.hoiAudioImages = hoiAudioImages;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time_format() {
        return end_time_format;
    }

    public void setEnd_time_format(String end_time_format) {
        this.end_time_format = end_time_format;
    }

    public String getStart_time_format() {
        return start_time_format;
    }

    public void setStart_time_format(String start_time_format) {
        this.start_time_format = start_time_format;
    }

    public String getRoute_audio_id() {
        return route_audio_id;
    }

    public void setRoute_audio_id(String route_audio_id) {
        this.route_audio_id = route_audio_id;
    }

    public String getRoute_audio_image_id() {
        return route_audio_image_id;
    }

    public void setRoute_audio_image_id(String route_audio_image_id) {
        this.route_audio_image_id = route_audio_image_id;
    }
}
