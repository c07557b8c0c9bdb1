package com.calteria.pojo;

import java.util.ArrayList;

/**
 * A task status card from chat: its payment options and the payment modes allowed for them.
 */
public class TaskStatusCard {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so the JSON readers can create it without an enclosing card.
     */
    public static class Data {
        private ArrayList<OptionCardData> data;
        private ArrayList<PaymentModeObject> allowedPaymentModes;

        public ArrayList<OptionCardData> getData() {
            return data;
        }

        public ArrayList<PaymentModeObject> getAllowedPaymentModes() {
            return allowedPaymentModes;
        }
    }
}
