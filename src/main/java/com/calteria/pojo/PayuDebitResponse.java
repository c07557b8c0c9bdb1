package com.calteria.pojo;

/**
 * The answer to a wallet debit: the code and error of BaseResponse, and the wallet balance left.
 */
public class PayuDebitResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }
}
