/*
 * Serializable record for one tour. It holds flat text fields for identifiers, name, description,
 * price, distance, time, coordinates, dates, language, download and media links, social links and
 * yes/no flags. It also holds lists of tour media, points, intro audio, media images, map images,
 * icons and shared contacts. Nearly every accessor passes its field through unchanged;
 * getTour_name instead appends the native language name in parentheses. The points list has two
 * accessor pairs over one field, and isResumeTour is the only non-text scalar.
 */
package com.belsalin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TourDetailsData implements Serializable {

    /**
     * Every scalar field except isResumeTour is a String, including numbers, coordinates, dates
     * and flags. Nothing here parses or validates them, so callers must convert the text and
     * handle null or malformed values themselves.
     */
    private String tour_id;

    private String city_id;
    private String tour_name;
    private String tour_description;
    private String tour_tips;
    private String tour_price;
    private String tour_image;
    private String tour_total_distance;
    private String tour_total_time;
    private String location_name;
    private String location_latitude;
    private String location_longitude;
    private String status;
    private String created_date;
    private String updated_date;
    /**
     * Declared without private, like zip_url, zip_size, media_last_updated_ms,
     * language_nativename, isResumeTour and all the list fields. Classes in com.belsalin.model can
     * therefore read or write these directly, bypassing the setters.
     */
    String is_free;
    private String type_of_walk;
    private String is_shared;
    private String is_paid;
    private String is_circular;
    private String max_available_share_limit;
    private String purchased_date;
    private String expiry_date;
    private String language_code;
    private String language_id;
    private String language_name;

    String zip_url;
    String zip_size;
    /**
     * Kept as text; comparing it with a numeric timestamp needs parsing first, and parsing null or
     * non-numeric text fails.
     */
    String media_last_updated_ms;
    /**
     * getTour_name appends this value to the name, so it shows up in every tour name read through
     * that getter.
     */
    String language_nativename;

    private String total_points;
    private String media_url;

    private String thumb_url;
    private String media_name;

    private String trip_advisor_url;

    private String twitter_url;

    private String facebook_url;

    /**
     * Text like the other scalars; any arithmetic with the radius needs the caller to parse it
     * first.
     */
    private String tour_point_radius_in_meter;

    private String tour_type;

    /**
     * The four show_ accessors are plain pass-throughs. Their fields are declared further down,
     * which Java allows, and stay null until set.
     */
    public String getShow_share() {
        return show_share;
    }

    public void setShow_share(String show_share) {
        this.show_share = show_share;
    }

    public String getShow_twitter() {
        return show_twitter;
    }

    public void setShow_twitter(String show_twitter) {
        this.show_twitter = show_twitter;
    }

    public String getShow_facebook() {
        return show_facebook;
    }

    public void setShow_facebook(String show_facebook) {
        this.show_facebook = show_facebook;
    }

    public String getShow_appstore() {
        return show_appstore;
    }

    public void setShow_appstore(String show_appstore) {
        this.show_appstore = show_appstore;
    }

    private String show_share;

    private String show_twitter;

    private String show_facebook;

    private String show_appstore;

    public String getTour_type() {
        return tour_type;
    }

    public void setTour_type(String tour_type) {
        this.tour_type = tour_type;
    }

    /**
     * The value defaults to false and changes only through setResumeTour or direct access from the
     * same package.
     */
    public boolean isResumeTour() {
        return isResumeTour;
    }

    /**
     * Named after resumeTour rather than the field, so JavaBeans introspection reports a boolean
     * property called resumeTour.
     */
    public void setResumeTour(boolean resumeTour) {
        isResumeTour = resumeTour;
    }

    boolean isResumeTour=false;

    public String getTour_point_radius_in_meter() {
        return tour_point_radius_in_meter;
    }

    public void setTour_point_radius_in_meter(String tour_point_radius_in_meter) {
        this.tour_point_radius_in_meter = tour_point_radius_in_meter;
    }

    public String getTrip_advisor_url() {
        return trip_advisor_url;
    }

    public void setTrip_advisor_url(String trip_advisor_url) {
        this.trip_advisor_url = trip_advisor_url;
    }

    public String getFacebook_url() {
        return facebook_url;
    }

    public void setFacebook_url(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public String getTwitter_url() {
        return twitter_url;
    }

    public void setTwitter_url(String twitter_url) {
        this.twitter_url = twitter_url;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    @Override
    public String toString() {
        return "TourDetailsData{" +
                "tour_id='" + tour_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", tour_name='" + tour_name + '\'' +
                ", tour_description='" + tour_description + '\'' +
                ", tour_tips='" + tour_tips + '\'' +
                ", tour_price='" + tour_price + '\'' +
                ", tour_image='" + tour_image + '\'' +
                ", tour_total_distance='" + tour_total_distance + '\'' +
                ", tour_total_time='" + tour_total_time + '\'' +
                ", location_name='" + location_name + '\'' +
                ", location_latitude='" + location_latitude + '\'' +
                ", location_longitude='" + location_longitude + '\'' +
                ", status='" + status + '\'' +
                ", created_date='" + created_date + '\'' +
                ", updated_date='" + updated_date + '\'' +
                ", is_shared='" + is_shared + '\'' +
                ", is_paid='" + is_paid + '\'' +
                ", is_circular='" + is_circular + '\'' +
                ", type_of_walk='" + type_of_walk + '\'' +
                ", max_available_share_limit='" + max_available_share_limit + '\'' +
                ", tour_media=" + tour_media +
                ", points=" + points +
                ", media_images=" + media_images +
                ", intro_audio=" + intro_audio +
                ", tour_icons=" + tour_icons +
                ", purchased_date='" + purchased_date + '\'' +
                ", expiry_date='" + expiry_date + '\'' +
                ", language_code='" + language_code + '\'' +
                ", language_id='" + language_id + '\'' +
                ", language_name='" + language_name + '\'' +
                ", language_nativename='" + language_nativename + '\'' +
                ", zip_url='" + zip_url + '\'' +
                ", zip_size='" + zip_size + '\'' +
                ", media_last_updated_ms='" + media_last_updated_ms + '\'' +
                ", shared_contact=" + shared_contact +
                ", total_points='" + total_points + '\'' +
                ", media_url='" + media_url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", media_name='" + media_name + '\'' +
                ", trip_advisor_url='" + trip_advisor_url + '\'' +
                ", tour_point_radius_in_meter='" + tour_point_radius_in_meter + '\'' +
                ", is_free='" + is_free + '\'' +
                '}';
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    /**
     * Null until setMap_image is called; getMap_image returns this list itself, not a copy.
     */
    ArrayList<Map_image> map_image;

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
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

    public String getZip_url() {
        return zip_url;
    }

    public void setZip_url(String zip_url) {
        this.zip_url = zip_url;
    }

    public String getZip_size() {
        return zip_size;
    }

    public void setZip_size(String zip_size) {
        this.zip_size = zip_size;
    }

    public String getMedia_last_updated_ms() {
        return media_last_updated_ms;
    }

    public void setMedia_last_updated_ms(String media_last_updated_ms) {
        this.media_last_updated_ms = media_last_updated_ms;
    }

    /**
     * tour_media, intro_audio and media_images all hold POIMedia lists. Each stays null until its
     * setter runs, and each getter hands back the stored list, so edits through it change this
     * object.
     */
    ArrayList<POIMedia> tour_media;

    public String getLanguage_nativename() {
        return language_nativename;
    }

    public void setLanguage_nativename(String language_nativename) {
        this.language_nativename = language_nativename;
    }

    public String getPurchased_date() {
        return purchased_date;
    }

    public void setPurchased_date(String purchased_date) {
        this.purchased_date = purchased_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public ArrayList<POIMedia> getIntro_audio() {
        return intro_audio;
    }

    public void setIntro_audio(ArrayList<POIMedia> intro_audio) {
        this.intro_audio = intro_audio;
    }

    ArrayList<POIMedia> intro_audio;

    public ArrayList<TourPoint> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<TourPoint> points) {
        this.points = points;
    }

    /**
     * One backing list serves both getPoints/setPoints and getTour_point/setTour_point, so a set
     * through either pair replaces what both return.
     */
    ArrayList<TourPoint> points;

    public ArrayList<POIMedia> getMedia_images() {
        return media_images;
    }

    public void setMedia_images(ArrayList<POIMedia> media_images) {
        this.media_images = media_images;
    }

    ArrayList<POIMedia> media_images;

    public ArrayList<POIMedia> getTour_media() {
        return tour_media;
    }

    public void setTour_media(ArrayList<POIMedia> tour_media) {
        this.tour_media = tour_media;
    }

    public String getMax_available_share_limit() {
        return max_available_share_limit;
    }

    public void setMax_available_share_limit(String max_available_share_limit) {
        this.max_available_share_limit = max_available_share_limit;
    }

    /**
     * Null until setShared_contact is called; toString prints it through each SharedContacts
     * element's toString.
     */
    ArrayList<SharedContacts> shared_contact;

    public ArrayList<SharedContacts> getShared_contact() {
        return shared_contact;
    }

    public void setShared_contact(ArrayList<SharedContacts> shared_contact) {
        this.shared_contact = shared_contact;
    }

    public String getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(String is_shared) {
        this.is_shared = is_shared;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    /**
     * Returns the same points list as getPoints, so the names tour_point and points both map onto
     * one field.
     */
    public ArrayList<TourPoint> getTour_point() {
        return points;
    }

    /**
     * Replaces points, so a later setPoints call overwrites this value, and the reverse also
     * holds.
     */
    public void setTour_point(ArrayList<TourPoint> tour_point) {
        this.points = tour_point;
    }

    ArrayList<Place> tour_icons;

    public ArrayList<Place> getTour_icons() {
        return tour_icons;
    }

    public void setTour_icons(ArrayList<Place> tour_icons) {
        this.tour_icons = tour_icons;
    }

    public String getTour_id() {
        return tour_id;
    }

    public void setTour_id(String tour_id) {
        this.tour_id = tour_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getTour_name()
    {
        return tour_name + " " + "("+language_nativename+")";
    }

    public void setTour_name(String tour_name) {
        this.tour_name = tour_name;
    }

    public String getTour_description() {
        return tour_description;
    }

    public void setTour_description(String tour_description) {
        this.tour_description = tour_description;
    }

    public String getTour_tips() {
        return tour_tips;
    }

    public void setTour_tips(String tour_tips) {
        this.tour_tips = tour_tips;
    }

    public String getTour_price() {
        return tour_price;
    }

    public void setTour_price(String tour_price) {
        this.tour_price = tour_price;
    }

    public String getTour_image() {
        return tour_image;
    }

    public void setTour_image(String tour_image) {
        this.tour_image = tour_image;
    }

    public String getTour_total_distance() {
        return tour_total_distance;
    }

    public void setTour_total_distance(String tour_total_distance) {
        this.tour_total_distance = tour_total_distance;
    }

    public String getTour_total_time() {
        return tour_total_time;
    }

    public void setTour_total_time(String tour_total_time) {
        this.tour_total_time = tour_total_time;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    /**
     * Coordinates are text; turning them into numbers, for example with Double.parseDouble, is
     * left to the caller and throws on null or malformed input.
     */
    public String getLocation_latitude() {
        return location_latitude;
    }

    public void setLocation_latitude(String location_latitude) {
        this.location_latitude = location_latitude;
    }

    public String getLocation_longitude() {
        return location_longitude;
    }

    public void setLocation_longitude(String location_longitude) {
        this.location_longitude = location_longitude;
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
     * is_circular, like is_free, is_paid and is_shared, is kept as text, so callers compare
     * strings rather than test booleans.
     */
    public String getIs_circular() {
        return is_circular;
    }

    public void setIs_circular(String is_circular) {
        this.is_circular = is_circular;
    }

    public String getType_of_walk() {
        return type_of_walk;
    }

    public void setType_of_walk(String type_of_walk) {
        this.type_of_walk = type_of_walk;
    }

    /**
     * Returns the stored map_image list itself, or null if setMap_image has not been called.
     */
    public ArrayList<Map_image> getMap_image() {
        return map_image;
    }

    public void setMap_image(ArrayList<Map_image> map_image) {
        this.map_image = map_image;
    }
}
