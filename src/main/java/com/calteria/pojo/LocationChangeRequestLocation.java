/*
 * Serializable wrapper holding one Addresses under location; serializing it needs the Addresses
 * value to be serializable at runtime.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class LocationChangeRequestLocation implements Serializable {

    private Addresses location;

    public Addresses getLocation() {
        return location;
    }

    public void setLocation(Addresses location) {
        this.location = location;
    }
}
