/*
 * Holds one response payload for a pickup-location screen: a screen type string, an array of
 * custom actions, an estimate, two sorted maps and a disclaimer, each read and written through a
 * plain getter and setter with no checks or copying.
 */
package com.calteria.pojo.createtask;

import java.io.Serializable;
import java.util.TreeMap;

public class PickupLocationResponseData implements Serializable {

    private String screenType;

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public CustomActionsV3[] getCustomActions() {
        return customActions;
    }

    public void setCustomActions(CustomActionsV3[] customActions) {
        this.customActions = customActions;
    }

    private CustomActionsV3[] customActions;
    private Estimate estimate;
    /**
     * Raw TreeMap, so keys and values carry no compile-time type and entries iterate in the keys'
     * natural order; putting keys that cannot be compared with each other throws
     * ClassCastException.
     */
    private TreeMap orderFormData;
    private TreeMap paymentMode;
    private  String disclaimer;

    public Estimate getEstimate() {
        return estimate;
    }

    public void setEstimate(Estimate estimate) {
        this.estimate = estimate;
    }

    public TreeMap getOrderFormData() {
        return orderFormData;
    }

    public void setOrderFormData(TreeMap orderFormData) {
        this.orderFormData = orderFormData;
    }

    public TreeMap getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(TreeMap paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }
}
