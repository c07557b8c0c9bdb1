/*
 * Base response whose package-private data field holds a PickupLocationResponseData; it stays null
 * until set.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.BaseResponse;

public class PickLocationResponse extends BaseResponse {
    PickupLocationResponseData data;

    public PickupLocationResponseData getData() {
        return data;
    }

    public void setData(PickupLocationResponseData data) {
        this.data = data;
    }
}
