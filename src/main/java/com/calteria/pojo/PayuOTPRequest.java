package com.calteria.pojo;

/**
 * The OTP to verify, with the phone and email it was sent for; email may stay null.
 */
public class PayuOTPRequest {
    private String otp;
    private String phone;
    private String email;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
