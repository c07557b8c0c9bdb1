/*
 * Holds one saved payment card as plain fields with getters and setters and no logic of its own.
 * Several accessors use names unlike their fields: getCard_name reads nickname, getCard_no reads
 * card_number, getExpiry_month reads card_exp_month and getIs_expired reads expired. Code written
 * against the accessors and data keyed by field names therefore use different names for the same
 * value. The androidx @NonNull marks are lint hints only and nothing here checks them at run time,
 * so a new object holds null in every field until its setters run.
 */
package com.calteria.pojo;

import androidx.annotation.NonNull;

public class CardData {
    @NonNull
    private String card_reference;
    private String card_token;
    @NonNull
    private String card_number;
    @NonNull
    private String name_on_card;
    @NonNull
    private String card_exp_month;
    private String card_exp_year;
    @NonNull
    private String card_brand;
    private String nickname;
    private String card_fingerprint;
    /**
     * Boxed Boolean, so it stays null when unset; unboxing getIs_expired() into a boolean then
     * throws NullPointerException.
     */
    private Boolean expired;
    private String card_type;
    private String bank_name;

    public String getBank_name() {
        return bank_name;
    }

    @NonNull
    public String getCard_brand() {
        return card_brand;
    }

    public String getCard_fingerprint() {
        return card_fingerprint;
    }

    public String getCard_name() {
        return nickname;
    }

    @NonNull
    public String getCard_no() {
        return card_number;
    }

    public String getCard_reference() {
        return card_reference;
    }

    public String getCard_token() {
        return card_token;
    }

    public String getCard_type() {
        return card_type;
    }

    @NonNull
    public String getExpiry_month() {
        return card_exp_month;
    }

    public String getExpiry_year() {
        return card_exp_year;
    }

    public Boolean getIs_expired() {
        return expired;
    }

    @NonNull
    public String getName_on_card() {
        return name_on_card;
    }

    @NonNull
    public void setCard_brand(String card_brand) {
        this.card_brand = card_brand;
    }

    public void setCard_fingerprint(String card_fingerprint) {
        this.card_fingerprint = card_fingerprint;
    }

    public void setCard_name(String card_name) {
        this.nickname = card_name;
    }

    @NonNull
    public void setCard_no(String card_no) {
        this.card_number = card_no;
    }

    public void setCard_reference(String card_reference) {
        this.card_reference = card_reference;
    }

    public void setCard_token(String card_token) {
        this.card_token = card_token;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    @NonNull
    public void setExpiry_month(String expiry_month) {
        this.card_exp_month = expiry_month;
    }

    public void setExpiry_year(String expiry_year) {
        this.card_exp_year = expiry_year;
    }

    public void setIs_expired(Boolean is_expired) {
        this.expired = is_expired;
    }

    @NonNull
    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }
}
