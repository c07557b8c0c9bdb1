package com.calteria.pojo;

import java.io.Serializable;

/**
 * A Simpl payment that went through: the order it paid and the message to show.
 */
public class SimplPaymentData implements Serializable {

    private String order_id;
    private String success_message;

    public String getOrder_id() {
        return order_id;
    }

    public String getSuccess_message() {
        return success_message;
    }
}
