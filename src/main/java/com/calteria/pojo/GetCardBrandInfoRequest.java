/*
 * Request body for a card brand lookup, carrying a single card_bin value.
 */
package com.calteria.pojo;

public class GetCardBrandInfoRequest {
    String card_bin;

    public void setCard_bin(String card_bin) {
        this.card_bin = card_bin;
    }
}
