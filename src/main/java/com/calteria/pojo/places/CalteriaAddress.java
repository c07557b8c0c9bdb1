package com.calteria.pojo.places;

import android.location.Address;

import java.util.Locale;

/**
 * An address looked up from the app's own geocoding service; besides the platform fields it
 * carries the city and state that service names.
 */
public class CalteriaAddress extends Address {

    private String city;
    private String state;

    public CalteriaAddress(Locale locale) {
        super(locale);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
