package com.calteria.pojo;

/**
 * Phone and email sent to register a wallet or pay-later account; email may stay null.
 */
public class PayuRegisterRequest {
    private String phone;
    private String email;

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
