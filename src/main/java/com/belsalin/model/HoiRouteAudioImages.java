/*
 * Serializable record of one image attached to a route audio time window, carrying its own id, the
 * image name and the route_audio_image_id it belongs to.
 */
package com.belsalin.model;

import java.io.Serializable;

public class HoiRouteAudioImages implements Serializable {
    /**
     * All three are plain strings with no checks; any may be null.
     */
    private String id,image_name,route_audio_image_id;
    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getRoute_audio_image_id() {
        return route_audio_image_id;
    }

    public void setRoute_audio_image_id(String route_audio_image_id) {
        this.route_audio_image_id = route_audio_image_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
