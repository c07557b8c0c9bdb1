/*
 * Adds a PayuLoadMoneyData payload to BaseResponse, and toString reads the error and code through
 * the inherited getters.
 */
package com.calteria.pojo;

public class PayuLoadMoneyResponse extends BaseResponse {
    private PayuLoadMoneyData data;

    public PayuLoadMoneyData getData() {
        return data;
    }

    public void setData(PayuLoadMoneyData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ClassPojo [error = " + getError() + ", data = " + data + ", code = " + getCode() + "]";
    }
}
