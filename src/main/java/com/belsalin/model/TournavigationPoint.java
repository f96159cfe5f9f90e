/*
 * Holds one point of a tour as a plain mutable record: identifiers and text, a map position, the
 * map objects drawn for it, and its audio and waypoint data. It has no logic. Most fields are
 * public, and every field also has a getter and setter that only read or assign it. Several fields
 * hold live map objects rather than plain data, so whoever holds this record can change or remove
 * what is on the map through it.
 */
package com.belsalin.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.HashMap;

public class TournavigationPoint {




    /**
     * Package-private and unset by default, so the getter returns null until a list is assigned.
     * Nothing here fixes which keys the maps carry.
     */
    ArrayList<HashMap<String, Object>> wayPointSlabINfo;
    public String radius;


    public String getRadius() {
        return radius;
    }
    public void setRadius(String radius) {
        this.radius = radius;
    }


    public ArrayList<HashMap<String, Object>> getWayPointSlabINfo() {
        return wayPointSlabINfo;
    }

    public void setWayPointSlabINfo(ArrayList<HashMap<String, Object>> wayPointSlabINfo) {
        this.wayPointSlabINfo = wayPointSlabINfo;
    }


    /**
     * Kept apart from arrLatLngPolylines. The two lists are never linked, so filling one leaves
     * the other unchanged.
     */
    public ArrayList<LatLng> arrPolylinePoints;

    public ArrayList<LatLng> getArrPolylinePoints() {
        return arrPolylinePoints;
    }

    public void setArrPolylinePoints(ArrayList<LatLng> arrPolylinePoints) {
        this.arrPolylinePoints = arrPolylinePoints;
    }



    POIMedia route_audio_modal;

    public POIMedia getRoute_audio_modal() {
        return route_audio_modal;
    }

    public void setRoute_audio_modal(POIMedia route_audio_modal) {
        this.route_audio_modal = route_audio_modal;
    }



    public ArrayList<LatLng> arrLatLngPolylines;

    public ArrayList<LatLng> getArrLatLngPolylines() {
        return arrLatLngPolylines;
    }

    public void setArrLatLngPolylines(ArrayList<LatLng> arrLatLngPolylines) {
        this.arrLatLngPolylines = arrLatLngPolylines;
    }


    public String tourName;
    public String tourDesc;
    public String tourThumgImage;


    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourDesc() {
        return tourDesc;
    }

    public void setTourDesc(String tourDesc) {
        this.tourDesc = tourDesc;
    }
    public String getTourThumgImage() {
        return tourThumgImage;
    }

    public void setTourThumgImage(String tourThumgImage) {
        this.tourThumgImage = tourThumgImage;
    }



    public String pointName;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    /**
     * Holds the map's own Polyline, so calls on it act on the line that is drawn. The background
     * polyline below is stored the same way and on its own.
     */
    public Polyline forgroundPolyline;

    public Polyline getForgroundPolyline() {
        return forgroundPolyline;
    }

    public void setForgroundPolyline(Polyline forgroundPolyline) {
        this.forgroundPolyline = forgroundPolyline;
    }


    public String getPositionOnTour() {
        return positionOnTour;
    }

    public void setPositionOnTour(String positionOnTour) {
        this.positionOnTour = positionOnTour;
    }

    public String positionOnTour;

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String audio_url;


    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    /**
     * The Marker already placed on a map. Unlike markeroption below, which only describes a marker
     * before it is added.
     */
    public Marker marker;


    /**
     * The field has the same name as its type. Inside setAudio the bare name Audio resolves to
     * this field, and the lowercase parameter supplies the value.
     */
    Audio Audio;

    public Polyline backgroundPolyline;

    public Polyline getBackgroundPolyline() {
        return backgroundPolyline;
    }

    public void setBackgroundPolyline(Polyline backgroundPolyline) {
        this.backgroundPolyline = backgroundPolyline;
    }

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LatLng latlng;

    public LatLng getLatlng() {
        return latlng;
    }

    public void setLatlng(LatLng latlng) {
        this.latlng = latlng;
    }

    public MarkerOptions markeroption;

    public MarkerOptions getMarkeroption() {
        return markeroption;
    }

    public void setMarkeroption(MarkerOptions markeroption) {
        this.markeroption = markeroption;
    }

    public Audio getAudio() {
        return Audio;
    }

    public void setAudio(Audio audio) {
        Audio = audio;
    }
}
