/*
 * Latitude and longitude as boxed Doubles, so either can be null.
 */
package com.calteria.pojo.sku.requests;

public class Location {

    public Double lat;

    public Double lng;

}
