package com.calteria.pojo;

import java.util.ArrayList;

public class AllSavedCardResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so the JSON readers can create it without an enclosing response.
     */
    public static class Data {
        private ArrayList<CardData> cardlist;

        public ArrayList<CardData> getCardlist() {
            return cardlist;
        }
    }
}
