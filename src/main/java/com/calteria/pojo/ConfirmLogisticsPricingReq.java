/*
 * Request data holding convId, messageKey and the show_pricing_again flag; setters fill them, and
 * the boolean is false unless set.
 */
package com.calteria.pojo;

public class ConfirmLogisticsPricingReq {
    String convId;
    String messageKey;
    boolean show_pricing_again;

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setShow_pricing_again(boolean show_pricing_again) {
        this.show_pricing_again = show_pricing_again;
    }
}
