// Stand-in for the user profile of the Freshchat SDK (com.freshchat.consumer.sdk), a closed SDK that no
// registry serves. It only holds what the app sets; the phone is "" until set, and the restore id is ""
// until Freshchat.identifyUser gives the user one.
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    private String firstName;
    private String lastName;
    private String email;
    private String phoneCountryCode = "";
    private String phone = "";
    String restoreId = "";

    public String getFirstName() {
        return firstName;
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public FreshchatUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhone() {
        return phone;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode == null ? "" : countryCode;
        this.phone = phone == null ? "" : phone;
        return this;
    }

    public String getRestoreId() {
        return restoreId;
    }
}
