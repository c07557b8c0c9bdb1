/*
 * Wraps a list of allowed payment modes. The getter and setter hand over the same list object, and
 * the list stays null until it is set.
 */
package com.calteria.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ExtraDataPendingInfo implements Serializable {
    private ArrayList<PaymentModeObject> allowedPaymentModes;

    public ArrayList<PaymentModeObject> getAllowedPaymentModes() {
        return allowedPaymentModes;
    }

    public void setAllowedPaymentModes(
            ArrayList<PaymentModeObject> allowedPaymentModes) {
        this.allowedPaymentModes = allowedPaymentModes;
    }
}
