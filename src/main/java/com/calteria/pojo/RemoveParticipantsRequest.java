/*
 * Request body carrying one phone string, which is null until set.
 */
package com.calteria.pojo;

public class RemoveParticipantsRequest {
    String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
