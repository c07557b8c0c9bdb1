package com.calteria.pojo;

import java.io.Serializable;

public class PartnerTokenRefreshResponse implements Serializable {
    private String code;
    private String error;
    /**
     * Package-private: classes in com.calteria.pojo read data directly, as there is no getter.
     */
    PartnerTokenRefresh data;

    public String getCode() {
        return code;
    }
}
