package com.calteria.pojo;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * A lat/lng pair kept as the strings the server sends. The public fields are the JSON keys.
 */
public class Location implements Serializable {
    public String lat;
    public String lng;

    public Location() {
    }

    public Location(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Returns null when either coordinate is missing or not a number.
     */
    public LatLng getLatLngObject() {
        LatLng latLng = null;
        try {
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng;
    }
}
