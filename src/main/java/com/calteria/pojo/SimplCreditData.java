/*
 * Holds visibility_Status, a boxed amount and zero_click_token; only amount has a getter, and
 * visibility_Status has no accessor.
 */
package com.calteria.pojo;

public class SimplCreditData {

    private String visibility_Status;
    private Double amount;
    private String zero_click_token;


    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setZero_click_token(String zero_click_token) {
        this.zero_click_token = zero_click_token;
    }

}
