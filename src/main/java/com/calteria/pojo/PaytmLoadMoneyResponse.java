/*
 * Response envelope for a load-money call: code and error strings plus a Data payload holding
 * payment form fields. Data.getDataList turns eleven of those fields into URL-encoded name/value
 * pairs, each wrapped in PayuLoadMoneyPostParams, in a fixed order. The remaining Data fields are
 * reached through their own getters. Every accessor passes values straight through without checks.
 */
package com.calteria.pojo;

import java.net.URLEncoder;
import java.util.ArrayList;

public class PaytmLoadMoneyResponse {
    /**
     * Public as well as backed by getData and setData; all three reach the same field, so a direct
     * write is seen by getData.
     */
    public Data data;
    private String code;
    private String error;

    public PaytmLoadMoneyResponse() {
    }

    public String getCode() {
        return this.code;
    }

    public Data getData() {
        return this.data;
    }

    public String getError() {
        return this.error;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Non-static inner class: each Data keeps a reference to an enclosing PaytmLoadMoneyResponse,
     * and code outside the class needs an outer instance to call new Data().
     */
    public class Data {
        private String ACTION_URL;
        private String CALLBACK_URL;
        private String CHANNEL_ID;
        private String CHECKSUMHASH;
        private String CUST_ID;
        private String INDUSTRY_TYPE_ID;
        private String MID;
        /**
         * Separate from order_id below; each has its own getter and setter, and getDataList sends
         * only this uppercase one.
         */
        private String ORDER_ID;
        private String REQUEST_TYPE;
        private String SSO_TOKEN;
        private String TXN_AMOUNT;
        private String WEBSITE;
        /**
         * The explicit null initializers on order_id, html_data and status match the default, so
         * every field of a new Data is null.
         */
        private String order_id = null;
        private String html_data = null;
        private String status = null;

        public Data() {
        }

        /**
         * Builds a new list on each call with eleven entries in this order: WEBSITE, ORDER_ID,
         * SSO_TOKEN, MID, CUST_ID, CHANNEL_ID, CALLBACK_URL, CHECKSUMHASH, TXN_AMOUNT,
         * INDUSTRY_TYPE_ID, REQUEST_TYPE. ACTION_URL, order_id, html_data and status are not
         * included. Each value is form-encoded as UTF-8, so "a b&c" is stored as "a+b%26c" while
         * "10.50" stays "10.50".
         */
        public ArrayList<PayuLoadMoneyPostParams> getDataList() {
            ArrayList<PayuLoadMoneyPostParams> list = new ArrayList<>();
            // UTF-8 is always available, so the checked encoding exception cannot arise. A null
            // field makes encode throw NullPointerException, and the catch then rethrows it as
            // IllegalStateException rather than returning a partial list.
            try {
                String website = URLEncoder.encode(this.WEBSITE, "UTF-8");
                list.add(new PayuLoadMoneyPostParams("WEBSITE", website));
                list.add(new PayuLoadMoneyPostParams("ORDER_ID", URLEncoder.encode(this.ORDER_ID, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("SSO_TOKEN", URLEncoder.encode(this.SSO_TOKEN, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("MID", URLEncoder.encode(this.MID, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("CUST_ID", URLEncoder.encode(this.CUST_ID, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("CHANNEL_ID", URLEncoder.encode(this.CHANNEL_ID, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("CALLBACK_URL", URLEncoder.encode(this.CALLBACK_URL, "UTF-8")));
                // Any +, / or = in this value becomes %2B, %2F or %3D, so a receiver needing the
                // raw string must decode it first.
                list.add(new PayuLoadMoneyPostParams("CHECKSUMHASH", URLEncoder.encode(this.CHECKSUMHASH, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("TXN_AMOUNT", URLEncoder.encode(this.TXN_AMOUNT, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("INDUSTRY_TYPE_ID", URLEncoder.encode(this.INDUSTRY_TYPE_ID, "UTF-8")));
                list.add(new PayuLoadMoneyPostParams("REQUEST_TYPE", URLEncoder.encode(this.REQUEST_TYPE, "UTF-8")));
            } catch (Exception e) {
                throw new IllegalStateException("Payment field missing or not encodable", e);
            }
            // Never null; holds every field when it returns.
            return list;
        }

        public String getACTION_URL() {
            return this.ACTION_URL;
        }

        public String getCALLBACK_URL() {
            return this.CALLBACK_URL;
        }

        public String getCHANNEL_ID() {
            return this.CHANNEL_ID;
        }

        public String getCHECKSUMHASH() {
            return this.CHECKSUMHASH;
        }

        public String getCUST_ID() {
            return this.CUST_ID;
        }

        public String getHtml_data() {
            return this.html_data;
        }

        public String getINDUSTRY_TYPE_ID() {
            return this.INDUSTRY_TYPE_ID;
        }

        public String getMID() {
            return this.MID;
        }

        public String getORDER_ID() {
            return this.ORDER_ID;
        }

        public String getOrder_id() {
            return this.order_id;
        }

        public String getREQUEST_TYPE() {
            return this.REQUEST_TYPE;
        }

        public String getSSO_TOKEN() {
            return this.SSO_TOKEN;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTXN_AMOUNT() {
            return this.TXN_AMOUNT;
        }

        public String getWEBSITE() {
            return this.WEBSITE;
        }

        public void setACTION_URL(String ACTION_URL) {
            this.ACTION_URL = ACTION_URL;
        }

        public void setCALLBACK_URL(String CALLBACK_URL) {
            this.CALLBACK_URL = CALLBACK_URL;
        }

        public void setCHANNEL_ID(String CHANNEL_ID) {
            this.CHANNEL_ID = CHANNEL_ID;
        }

        public void setCHECKSUMHASH(String CHECKSUMHASH) {
            this.CHECKSUMHASH = CHECKSUMHASH;
        }

        public void setCUST_ID(String CUST_ID) {
            this.CUST_ID = CUST_ID;
        }

        public void setHtml_data(String html_data) {
            this.html_data = html_data;
        }

        public void setINDUSTRY_TYPE_ID(String INDUSTRY_TYPE_ID) {
            this.INDUSTRY_TYPE_ID = INDUSTRY_TYPE_ID;
        }

        public void setMID(String MID) {
            this.MID = MID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setREQUEST_TYPE(String REQUEST_TYPE) {
            this.REQUEST_TYPE = REQUEST_TYPE;
        }

        public void setSSO_TOKEN(String SSO_TOKEN) {
            this.SSO_TOKEN = SSO_TOKEN;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTXN_AMOUNT(String TXN_AMOUNT) {
            this.TXN_AMOUNT = TXN_AMOUNT;
        }

        public void setWEBSITE(String WEBSITE) {
            this.WEBSITE = WEBSITE;
        }
    }
}
