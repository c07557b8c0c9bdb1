/*
 * Response holding a payment invoice and a time tracker.
 */
package com.calteria.pojo;

import com.google.gson.annotations.SerializedName;

import in.calteria.others.Invoice;

public class R4TaskBackFillResponse {
    /**
     * Gson fills this field from the JSON key paymentInvoice rather than from invoice.
     */
    @SerializedName("paymentInvoice")
    private Invoice invoice;

    public TimeTrackerBackFill getTimeTracker() {
        return timeTracker;
    }

    public void setTimeTracker(TimeTrackerBackFill timeTracker) {
        this.timeTracker = timeTracker;
    }

    /**
     * Declared after its accessors, which has no effect on behavior.
     */
    private TimeTrackerBackFill timeTracker;

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }
}
