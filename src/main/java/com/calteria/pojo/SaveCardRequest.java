/*
 * Seven strings whose snake_case field names are what a field-based serializer writes as keys, so
 * renaming one changes the body sent; the class has setters only and no getters.
 */
package com.calteria.pojo;

/**
 * The card details sent to save a debit or credit card.
 */
public class SaveCardRequest {

    private String card_number;
    private String card_mode;
    /**
     * Expiry month and year are two separate strings; no format, range or date check happens here.
     */
    private String card_exp_month;
    private String card_exp_year;
    private String card_name;
    private String card_type;
    private String name_on_card;

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCard_mode(String card_mode) {
        this.card_mode = card_mode;
    }

    public void setCard_exp_month(String card_exp_month) {
        this.card_exp_month = card_exp_month;
    }

    public void setCard_exp_year(String card_exp_year) {
        this.card_exp_year = card_exp_year;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }
}
