package com.calteria.pojo;

/**
 * Asks for fresh tokens for the user id in uid.
 */
public class RefreshTokenRequest {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
