/*
 * Request body carrying one order id, given at construction and replaceable through setOrderId.
 */
package com.calteria.pojo;

public final class GPayStatusRequest {
    private String orderId;

    public GPayStatusRequest(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
