/*
 * Base response whose data holds a CTOFRefreshData; it stays null until it is set.
 */
package com.calteria.pojo.createtask;

import com.calteria.pojo.BaseResponse;

public class CTOFRefreshResponse extends BaseResponse {
    private CTOFRefreshData data;

    public CTOFRefreshData getData() {
        return data;
    }

    public void setData(CTOFRefreshData data) {
        this.data = data;
    }
}
