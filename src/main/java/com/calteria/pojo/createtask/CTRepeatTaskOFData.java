/*
 * Serializable order-form state for a repeated task. It mirrors CTOFRefreshData but has no
 * disclaimer.
 */
package com.calteria.pojo.createtask;

import java.io.Serializable;
import java.util.TreeMap;

public class CTRepeatTaskOFData implements Serializable {
    /**
     * These four fields are package-private, so classes in this package can read or write them
     * directly and bypass the accessors. orderFormData is a raw TreeMap whose values come out as
     * Object.
     */
    TreeMap orderFormData;
    CustomActionsV3[] customActions;
    Estimate estimate;
    String screenType;
    /**
     * Unlike orderFormData, this map is typed with String keys and Object values, and its keys
     * stay sorted.
     */
    private TreeMap<String, Object> paymentMode;

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public TreeMap getOrderFormData() {
        return orderFormData;
    }

    public void setOrderFormData(TreeMap orderFormData) {
        this.orderFormData = orderFormData;
    }

    public CustomActionsV3[] getCustomActions() {
        return customActions;
    }

    public void setCustomActions(CustomActionsV3[] customActions) {
        this.customActions = customActions;
    }

    public Estimate getEstimate() {
        return estimate;
    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }

    public TreeMap<String, Object> getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(TreeMap<String, Object> paymentMode) {
        this.paymentMode = paymentMode;
    }
}
