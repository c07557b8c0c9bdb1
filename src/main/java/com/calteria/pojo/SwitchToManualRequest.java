/*
 * Request body holding one conversation id, set through setConvId.
 */
package com.calteria.pojo;

public class SwitchToManualRequest {
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
