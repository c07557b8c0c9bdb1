/*
 * Registration payload that Gson turns into JSON in toString. The constructor copies names, device
 * token, device info, email, both attribution maps, Android ID and advertising ID from
 * AppPreferences, CalteriaUtils, AnalyticsTracker and ChatApplication at construction time, so
 * later changes there are not picked up. Callers then set phone, location, referral code, terms
 * flag and the rest through setters. country_code starts as "91" and phone_type as "A".
 */
package com.calteria.pojo;

import com.calteria.activities.ChatApplication;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.CalteriaUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import analytics2.AnalyticsTracker;

public class Register {

    /**
     * Written to JSON as guest_token rather than guestToken.
     */
    @SerializedName("guest_token")
    private String guestToken;

    /**
     * Written to JSON as fraud_data; the Java name frauData is what the accessors use.
     */
    @SerializedName("fraud_data")
    private String frauData;

    /**
     * Both maps are assigned exactly as AnalyticsTracker returns them, with no copy made here.
     */
    private Map<String, String> appsFlyerAttributionData;
    private Map<String, String> deeplinkAttributionData;
    private String deviceId;
    private String advertisingId;

    public String getDeviceId() {
        return deviceId;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    private AuthLocationData location;

    /**
     * Boxed, so it stays null until set; Gson leaves null fields out by default, so an unset value
     * is absent from the JSON.
     */
    private Boolean tos_accepted;
    /**
     * added sign up referral code
     */
    private  String referral_code;

    public String getFrauData() {
        return frauData;
    }

    public String getGuestToken() {
        return guestToken;
    }

    public void setAppsFlyerIdentifier(String identifier) {
        appsFlyerIdentifier = identifier;
    }

    private String appsFlyerIdentifier;


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFrauData(String frauData) {
        this.frauData = frauData;
    }

    /**
     * Adding sign up referral code
     */
    public String getReferral_code() {
        return referral_code;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }


    public Boolean getTos_accepted() {
        return tos_accepted;
    }

    public void setTos_accepted(Boolean tos_accepted) {
        this.tos_accepted = tos_accepted;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

    public AuthLocationData getLocation() {
        return location;
    }

    public void setLocation(AuthLocationData location) {
        this.location = location;
    }

    private String device_token;
    private String phone;
    /**
     * Has no setter, so every instance sends "91".
     */
    private String country_code = "91";
    private String phone_type = "A";
    /**
     * Primitive int, so it is 0 when setFrom is never called.
     */
    private int from;

    public String getPhone() {
        return phone;
    }

    public String getPhoneType() {
        return phone_type;
    }

    public int getFrom() {
        return from;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setPhoneType(String phone_type) {
        this.phone_type = phone_type;
    }


    public void setFrom(int from) {
        this.from = from;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Reads each value once, here; a name or token changed in AppPreferences afterwards needs a
     * new Register or an explicit setter call.
     */
    public Register() {
        this.first_name = AppPreferences.getInstance().getUserFirstName();
        this.last_name = AppPreferences.getInstance().getUserLastName();
        this.device_token = AppPreferences.getInstance().getOrMigrateFcmTokenUpdated();
        this.phone_make = CalteriaUtils.getDeviceInfo();
        this.email = AppPreferences.getInstance().getEmailId();
        this.appsFlyerAttributionData = AnalyticsTracker.getConversionData();
        this.deeplinkAttributionData = AnalyticsTracker.getInstallData();
        this.deviceId = ChatApplication.getInstance().getAndroidId();
        this.advertisingId = ChatApplication.getInstance().getAdvertisingId();
    }

    @Override
    public String toString() {
        // Creates a new Gson on each call and serializes every non-null field, including the ones
        // filled by the constructor, with guestToken and frauData written under their annotated
        // names.
        return new Gson().toJson(this);
    }

    private String first_name;
    private String last_name;
    private String phone_make;

    public String getPhone_make() {
        return phone_make;
    }

    /**
     * Only a two-argument constructor is declared, so Java supplies no no-argument one; lat and
     * lng are stored without range checks.
     */
    public static class AuthLocationData {
        private double lat, lng;

        public AuthLocationData(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
