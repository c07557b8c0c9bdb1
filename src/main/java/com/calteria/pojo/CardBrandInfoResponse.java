/*
 * Reply to a card brand lookup, nested as data and then card_data. getBrand reads the brand
 * through both levels.
 */
package com.calteria.pojo;

public class CardBrandInfoResponse {
    String code;
    Data data;
    String error;

    /**
     * Throws NullPointerException when data or card_data is absent, so call it only on a reply
     * that carries card data.
     */
    public String getBrand() {
        return data.card_data.brand;
    }

    public class Data {
        BrandData card_data;
        String error;
        String message;
        String status;

        public class BrandData {
            String bank;
            String brand;
            String country;
            String id;
            String object;
            String type;
        }
    }
}
