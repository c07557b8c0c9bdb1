/*
 * Amount and API status holder whose defaults are PaytmPaymentHelper.STATUS_NONE for apiStatus and
 * the string "0" for amount, so a new instance never reports a null amount.
 */
package com.calteria.pojo;

import com.calteria.network.PaytmPaymentHelper;

public class PaytmAmountData {
    String apiStatus = PaytmPaymentHelper.STATUS_NONE;
    String amount = "0";
    private long timestanp_app;

    public String getAmount() {
        return amount;
    }

    public String getApiStatus() {
        return apiStatus;
    }

    /**
     * Returns timestanp_app, the field that setTimestanp_app writes; it is 0 until set.
     */
    public long getTimestamp_app() {
        return timestanp_app;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApiStatus(String apiStatus) {
        this.apiStatus = apiStatus;
    }

    public void setTimestanp_app(long timestanp_app) {
        this.timestanp_app = timestanp_app;
    }

}
