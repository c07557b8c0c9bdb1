/*
 * Request carrying the current location and a flag for whether GPS is on.
 */
package com.calteria.pojo;

public class PromotionRequest {

    LocationLatLng currentLocation;

    /**
     * This is a boxed Boolean, so it stays null unless assigned.
     */
    public Boolean gpsEnabled;

    public LocationLatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LocationLatLng location) {
        this.currentLocation = location;
    }
}
