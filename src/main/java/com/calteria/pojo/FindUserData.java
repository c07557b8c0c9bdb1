/*
 * Mutable record of a user lookup holding phone, a sent number, uuid, join and leave times, and a
 * status, each with a plain getter and setter.
 */
package com.calteria.pojo;

public class FindUserData {

    /**
     * The fields are package-private, so code in com.calteria.pojo can reach them without the
     * accessors.
     */
    String phone;
    String sent_num;
    String uuid;
    /**
     * Boxed Long, so joined_on and left_on are null when never set, where a primitive would read
     * 0.
     */
    Long joined_on;
    Long left_on;
    String status;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSent_num() {
        return sent_num;
    }

    public void setSent_num(String sent_num) {
        this.sent_num = sent_num;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
