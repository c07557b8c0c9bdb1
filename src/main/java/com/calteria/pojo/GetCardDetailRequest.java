/*
 * Holds one card reference string for a card-detail request, set and read through its accessors.
 */
package com.calteria.pojo;

public class GetCardDetailRequest {
    String card_reference;

    public String getCard_reference() {
        return card_reference;
    }

    public void setCard_reference(String card_reference) {
        this.card_reference = card_reference;
    }
}
