/*
 * Holds a payment status reply: order, option, amount, code and error strings plus a nested Data
 * holding a status. Gson reads optionId from the option_id key, and toString joins everything into
 * one log-style line.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class GPayStatusResponse {
    private String amount;
    private String code;
    private Data data;
    private String error;
    @SerializedName(value = "option_id") private String optionId;
    private String orderId;

    public final String getAmount() {
        return amount;
    }

    public final String getCode() {
        return code;
    }

    public final Data getData() {
        return data;
    }

    public final String getError() {
        return error;
    }

    public final String getOptionId() {
        return optionId;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Fields are joined with no separator, e.g. code "200" and orderId "A1" give
     * "Code=200OrderId=A1...". Data has no toString of its own and prints as Object's default, so
     * its status is appended separately, as null when data is null.
     */
    @Override
    @NotNull public String toString() {
        return "Code=" + this.code + "OrderId=" + this.orderId + "Error=" + this.error + "OptionId="
                + this.optionId + "Amount=" + this.amount + "Data=" + this.data + "Status="
                + (this.data != null ? this.data.getStatus() : null);
    }

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing GPayStatusResponse.
     */
    public final class Data {
        private String status;

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }
}
