package com.calteria.pojo;

/**
 * The server's answer to a PayU Biz verification: a code ("200" on success), the message to show
 * in data, and an error text otherwise.
 */
public class PayuBizVerificationResponse {

    private String code;
    private Data data;
    private String error;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public static class Data {
        private String success_message;

        public String getSuccess_message() {
            return success_message;
        }
    }
}
