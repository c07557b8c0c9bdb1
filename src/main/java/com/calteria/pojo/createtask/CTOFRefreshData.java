/*
 * Refreshed order-form state: screen type, order form data, payment mode, custom actions, an
 * estimate and a disclaimer. Every field is optional and starts as null.
 */
package com.calteria.pojo.createtask;

import java.util.TreeMap;

public class CTOFRefreshData {
    private String screenType;
    /**
     * Raw TreeMap, so values come out as Object and need casts. Keys stay in sorted order, so
     * iteration follows key order, not insertion order. With natural ordering the map rejects null
     * keys and keys that cannot be compared with each other.
     */
    private TreeMap orderFormData;
    /**
     * Same raw TreeMap type as OFRefreshRequest.paymentMode, so one can be assigned to the other
     * without any conversion.
     */
    private TreeMap paymentMode;
    private CustomActionsV3[] customActions;
    private Estimate estimate;
    private String disclaimer;

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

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

    public TreeMap getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(TreeMap paymentMode) {
        this.paymentMode = paymentMode;
    }
}
