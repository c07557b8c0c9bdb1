package com.calteria.pojo;

/**
 * Asks the server to verify a PayU Biz card payment by its order id.
 */
public class PayuBizVerifyRequest {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
