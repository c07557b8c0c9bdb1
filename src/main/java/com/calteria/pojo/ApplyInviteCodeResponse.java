package com.calteria.pojo;

import java.io.Serializable;

/**
 * Envelope of code, data and error; the private fields have no accessors.
 */
public class ApplyInviteCodeResponse implements Serializable {

    private String code;
    private ApplyInviteCodeData data;
    private String error;
}
