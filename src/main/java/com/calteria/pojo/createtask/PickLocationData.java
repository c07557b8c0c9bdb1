/*
 * Payload for PickCustomLocationRequest: an Addresses location, PlaceData, and the text,
 * locationType and action strings. Every field is optional and starts as null.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.Addresses;

public class PickLocationData {
    /**
     * This typed address is the same one PickLocationRequest sends on its own as locationData.
     */
    private Addresses location;
    private PlaceData data;
    private String text;
    private String locationType;
    private String action;

    public Addresses getLocation() {
        return location;
    }

    public void setLocation(Addresses location) {
        this.location = location;
    }

    public PlaceData getData() {
        return data;
    }

    public void setData(PlaceData data) {
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
