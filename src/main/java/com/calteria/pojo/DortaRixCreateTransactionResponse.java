/*
 * Result of creating a DortaRix transaction. It holds a code and error string plus a Data object
 * with order id, status, merchant id, client auth token, end urls, amount and payment link.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DortaRixCreateTransactionResponse {
    private String code;
    private String error;
    private Data data;


    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so each instance keeps a reference to an enclosing
     * DortaRixCreateTransactionResponse and must be created through one, as in response.new
     * Data().
     */
    public final class Data {
        /**
         * Gson reads and writes this field under the JSON key "order_id" rather than its field
         * name; no other Data field carries such an annotation.
         */
        @SerializedName("order_id")
        private String orderId;
        private String status;
        private String merchantId;
        private String dortaRixClientAuthToken;
        private ArrayList<String> endUrls;
        /**
         * Boxed Float, so an absent amount stays null and getAmount can return null.
         */
        private Float amount;
        private String paymentLink;

        public final String getOrderId() {
            return this.orderId;
        }

        public final void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final String getMerchantId() {
            return this.merchantId;
        }

        public final void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public final String getDortaRixClientAuthToken() {
            return this.dortaRixClientAuthToken;
        }

        public final void setDortaRixClientAuthToken(String dortaRixClientAuthToken) {
            this.dortaRixClientAuthToken = dortaRixClientAuthToken;
        }


        /**
         * Returns the stored list itself, so adding to it alters this Data; the list has no
         * setter.
         */
        public final ArrayList<String> getEndUrls() {
            return this.endUrls;
        }

        public final Float getAmount() {
            return this.amount;
        }

        public final void setAmount(Float amount) {
            this.amount = amount;
        }

        public final String getPaymentLink() {
            return this.paymentLink;
        }

        public final void setPaymentLink(String paymentLink) {
            this.paymentLink = paymentLink;
        }
    }

}
