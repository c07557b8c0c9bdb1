/*
 * Wraps one OrderFormPojo.Instruction.LocationData under a location field, which stays null until
 * setLocation stores a value.
 */
package com.calteria.pojo;

public class LocationRegistration {
    OrderFormPojo.Instruction.LocationData location = null;

    public OrderFormPojo.Instruction.LocationData getLocation() {
        return this.location;
    }

    public void setLocation(OrderFormPojo.Instruction.LocationData location) {
        this.location = location;
    }
}
