package com.calteria.pojo;

/**
 * Response of the PayU transaction create call: what the PayU SDK needs to look up the payment
 * details and to pay the created order.
 */
public class PayuCreateTransactionResponse {
    public Data data;

    public static class Data {
        public String merchantKey;
        public String var1;
        public String upiHash;
        public String hash;
        public double amount;
        public String order_id;
        public String payUBizCallBackUrl;
    }
}
