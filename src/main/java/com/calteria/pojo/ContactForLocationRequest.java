package com.calteria.pojo;

import java.io.Serializable;

/**
 * Contact given for a pickup or drop location. Serializable, as it travels in intent extras.
 */
public class ContactForLocationRequest implements Serializable {
    private String name;
    private String phoneNo;
    private String calteriaUserId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /** The contact as shown on a pickup or drop: the name, else the phone number. */
    public String getDisplayString() {
        return name != null && !name.isEmpty() ? name : phoneNo;
    }

    public void setCalteriaUserId(String calteriaUserId) {
        this.calteriaUserId = calteriaUserId;
    }
}
