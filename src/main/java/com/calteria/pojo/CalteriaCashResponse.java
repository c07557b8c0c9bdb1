package com.calteria.pojo;

import java.io.Serializable;

/**
 * Envelope of code, data and error; code and error come from BaseResponse.
 */
public class CalteriaCashResponse extends BaseResponse implements Serializable {

    private UserCashData data;

    public UserCashData getData() {
        return data;
    }
}
