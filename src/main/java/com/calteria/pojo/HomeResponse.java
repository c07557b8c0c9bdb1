/*
 * Home response that adds a HomeResponseData payload to BaseResponse; data has a getter but no
 * setter.
 */
package com.calteria.pojo;

import java.io.Serializable;

public final class HomeResponse extends BaseResponse implements Serializable {

    private HomeResponseData data;

    public final HomeResponseData getData() {
        return data;
    }
}
