package com.calteria.pojo;

import java.io.Serializable;

/**
 * A member of a task's conversation. Boxed Long timestamps, so a missing joined_on or left_on
 * reads as null rather than 0.
 */
public class Participant implements Serializable {
    String phone;
    String uuid;
    boolean admin;
    Long joined_on;
    Long left_on;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public Long getJoined_on() {
        return joined_on;
    }

    public void setJoined_on(Long joined_on) {
        this.joined_on = joined_on;
    }

    public Long getLeft_on() {
        return left_on;
    }

    public void setLeft_on(Long left_on) {
        this.left_on = left_on;
    }
}
