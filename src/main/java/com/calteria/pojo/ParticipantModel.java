/*
 * Plain mutable holder of four strings whose setters store whatever they get, so each field stays
 * null until set and may be set again.
 */
package com.calteria.pojo;

/**
 * One participant of a task chat, as read from the contact and participant tables.
 */
public class ParticipantModel {
    private String name;
    private String phone;
    /**
     * Held apart from phone; nothing here keeps the two numbers in step.
     */
    private String calteriaPhone;
    private String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCalteriaPhone() {
        return calteriaPhone;
    }

    public void setCalteriaPhone(String calteriaPhone) {
        this.calteriaPhone = calteriaPhone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
