/*
 * Gson-mapped body that pairs an address array with its flow version and flow type. SerializedName
 * maps the two flow fields to snake_case keys, while addresses keeps its field name as the key.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The addresses to add or update, with the location flow they were saved from.
 */
public class AddOrUpdateAddress {
    private Addresses[] addresses;

    /**
     * A primitive int, so it stays 0 if it is never set or the key is absent.
     */
    @SerializedName("flow_version")
    private int flowVersion;

    @SerializedName("flow_type")
    private String flowType;

    public Addresses[] getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses[] addresses) {
        this.addresses = addresses;
    }

    public int getFlowVersion() {
        return flowVersion;
    }

    public void setFlowVersion(int flowVersion) {
        this.flowVersion = flowVersion;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }
}
