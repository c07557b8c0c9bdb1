/*
 * Request data holding one card_reference, written by its setter and null until then.
 */
package com.calteria.pojo;

public class DeleteCardRequest {
    private String card_reference;

    public void setCard_reference(String card_reference) {
        this.card_reference = card_reference;
    }
}
