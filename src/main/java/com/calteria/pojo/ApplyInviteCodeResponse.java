/*
 * Read-only reply to applying an invite code. It has no setters, so its fields are only read
 * through the getters, and data holds the new balance and the success screen.
 */
package com.calteria.pojo;

import java.io.Serializable;

/**
 * Envelope of code, data and error.
 */
public class ApplyInviteCodeResponse implements Serializable {

    private String code;
    private ApplyInviteCodeData data;
    private String error;

    public String getCode() {
        return code;
    }

    public ApplyInviteCodeData getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
