package com.calteria.pojo;

/**
 * Answer to an OTP check. The pay-later flow reads amount and zero_click_token from data, the
 * wallet flow payTMPhoneNo and access_token.
 */
public class PayuOTPResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ClassPojo [error = " + getError() + ", code = " + getCode() + "]";
    }

    /**
     * Static, so the JSON readers can create it without an enclosing response.
     */
    public static class Data {
        private Double amount;
        private String zero_click_token;
        private String payTMPhoneNo;
        private String access_token;

        public Double getAmount() {
            return amount;
        }

        public String getZero_click_token() {
            return zero_click_token;
        }

        public String getPayTMPhoneNo() {
            return payTMPhoneNo;
        }

        public String getAccess_token() {
            return access_token;
        }
    }
}
