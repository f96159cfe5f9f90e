/*
 * Serializable record for one stop on a tour. It has text fields for identifiers, number, type,
 * radius, name, coordinates, priority, dates, polyline, description, route audio, image links and
 * a display distance. It also has a POIMedia for route audio, a list of Audio_image entries and
 * four boolean markers that default to false. Accessors pass values through unchanged, with the
 * audio_image list exposed under the name AudiImages.
 */
package com.belsalin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TourPoint implements Serializable {
    /**
     * All scalar fields are Strings, numbers and coordinates included, and no parsing or range
     * check happens in this class.
     */
    private String point_id;

    private String tour_id;

    public String getPoint_number() {
        return point_number;
    }

    public void setPoint_number(String point_number) {
        this.point_number = point_number;
    }

    public String getTour_type() {
        return tour_type;
    }

    public void setTour_type(String tour_type) {
        this.tour_type = tour_type;
    }

    private String point_number;

    private String tour_type;
    /**
     * Text, so any comparison against a measured distance requires the caller to parse it.
     */
    private String radius;
    private String point_name;
    private String point_latitude;
    private String point_longitude;
    private String priority;
    private String created_date;
    private String updated_date;
    private String overview_polyline;
    private String point_description;
    /**
     * route_audio is text, while route_audio_modal holds a POIMedia. The class keeps them
     * independent, so setting one never updates the other.
     */
    private String route_audio;

    /**
     * Package-private, as are the four flags and audio_image, so classes in com.belsalin.model can
     * change them without the setters.
     */
    POIMedia route_audio_modal;
    /**
     * Plain booleans defaulting to false. Nothing here makes them exclusive, so one point can be
     * start, resume, covered and recommended at the same time.
     */
    boolean isStartPoint = false;
    boolean isResumePoint = false;
    boolean isCoveredPoint = false;
    boolean isRecommendedPoint = false;

    @Override
    public String toString() {
        return "TourPoint{" +
                "point_id='" + point_id + '\'' +
                ", tour_id='" + tour_id + '\'' +
                ", point_number='" + point_number + '\'' +
                ", tour_type='" + tour_type + '\'' +
                ", radius='" + radius + '\'' +
                ", point_name='" + point_name + '\'' +
                ", point_latitude='" + point_latitude + '\'' +
                ", point_longitude='" + point_longitude + '\'' +
                ", priority='" + priority + '\'' +
                ", created_date='" + created_date + '\'' +
                ", updated_date='" + updated_date + '\'' +
                ", overview_polyline='" + overview_polyline + '\'' +
                ", point_description='" + point_description + '\'' +
                ", route_audio='" + route_audio + '\'' +
                ", route_audio_modal=" + route_audio_modal +
                ", isStartPoint=" + isStartPoint +
                ", isResumePoint=" + isResumePoint +
                ", isCoveredPoint=" + isCoveredPoint +
                ", isRecommendedPoint=" + isRecommendedPoint +
                ", displayMeterFromCurrentLocation='" + displayMeterFromCurrentLocation + '\'' +
                ", image_url='" + image_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", audio_image='" + audio_image + '\'' +
                '}';
    }

    public String getDisplayMeterFromCurrentLocation() {
        return displayMeterFromCurrentLocation;
    }

    public void setDisplayMeterFromCurrentLocation(String displayMeterFromCurrentLocation) {
        this.displayMeterFromCurrentLocation = displayMeterFromCurrentLocation;
    }

    /**
     * Stored as ready-made text; nothing here computes it from the coordinates, so it holds
     * whatever a caller last set and is null by default.
     */
    private String displayMeterFromCurrentLocation;

    public boolean isStartPoint() {
        return isStartPoint;
    }

    /**
     * Named after startPoint rather than the field, so JavaBeans introspection reports the
     * property as startPoint; the other three flags follow the same pattern.
     */
    public void setStartPoint(boolean startPoint) {
        isStartPoint = startPoint;
    }

    public boolean isResumePoint() {
        return isResumePoint;
    }

    public void setResumePoint(boolean resumePoint) {
        isResumePoint = resumePoint;
    }

    public boolean isCoveredPoint() {
        return isCoveredPoint;
    }

    public void setCoveredPoint(boolean coveredPoint) {
        isCoveredPoint = coveredPoint;
    }

    public boolean isRecommendedPoint() {
        return isRecommendedPoint;
    }

    public void setRecommendedPoint(boolean recommendedPoint) {
        isRecommendedPoint = recommendedPoint;
    }

    public POIMedia getRoute_audio_modal() {
        return route_audio_modal;
    }

    public void setRoute_audio_modal(POIMedia route_audio_modal) {
        this.route_audio_modal = route_audio_modal;
    }

    public String getRoute_audio() {
        return route_audio;
    }

    public void setRoute_audio(String route_audio) {
        this.route_audio = route_audio;
    }

    /**
     * Exposed as getAudiImages/setAudiImages, so bean-style tools see a property named audiImages
     * rather than audio_image. It is null until set, and the getter returns the list itself.
     */
    ArrayList<Audio_image> audio_image;

    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    private String thumb_url;



    public String getPoint_description() {
        return point_description;
    }

    public void setPoint_description(String point_description) {
        this.point_description = point_description;
    }

    public String getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public String getTour_id() {
        return tour_id;
    }

    public void setTour_id(String tour_id) {
        this.tour_id = tour_id;
    }

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getPoint_latitude() {
        return point_latitude;
    }

    public void setPoint_latitude(String point_latitude) {
        this.point_latitude = point_latitude;
    }

    public String getPoint_longitude() {
        return point_longitude;
    }

    public void setPoint_longitude(String point_longitude) {
        this.point_longitude = point_longitude;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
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

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
    public ArrayList<Audio_image> getAudiImages() {
        return audio_image;
    }

    public void setAudiImages(ArrayList<Audio_image> audiImages) {
        this.audio_image = audiImages;
    }

}
