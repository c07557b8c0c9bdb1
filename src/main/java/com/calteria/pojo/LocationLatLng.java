/*
 * Location sample stored as public boxed fields, each null until assigned.
 */
package com.calteria.pojo;

public class LocationLatLng {

    public Long timeStamp;
    public Integer accuracy;
    public Double lat;
    public Double lng;
    public Boolean manualSet;
}
