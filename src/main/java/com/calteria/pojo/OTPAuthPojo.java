package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The OTP typed by the user (empty for the call-me flow), with the phone it was sent to, the
 * device's register data and the fraud detection data.
 */
public class OTPAuthPojo {
    private String otp;
    private String phone;
    private Register register;

    @SerializedName("fraud_data")
    private String frauData;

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

    public Register getRegister() {
        return register;
    }

    public void setRegister(Register register) {
        this.register = register;
    }

    public String getFrauData() {
        return frauData;
    }

    public void setFrauData(String frauData) {
        this.frauData = frauData;
    }
}
