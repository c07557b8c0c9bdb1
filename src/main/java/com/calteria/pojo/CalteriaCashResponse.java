package com.calteria.pojo;

import java.io.Serializable;

/**
 * Envelope of code, data and error; the private fields have no accessors.
 */
public class CalteriaCashResponse implements Serializable {

    private String code;
    private UserCashData data;
    private String error;
}
