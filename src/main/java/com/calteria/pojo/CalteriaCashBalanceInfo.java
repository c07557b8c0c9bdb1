package com.calteria.pojo;

import java.io.Serializable;

/**
 * The cash balance card: title, balance text, a note and the expiry line with its spans.
 */
public class CalteriaCashBalanceInfo implements Serializable {
    private String title;
    private String balance;
    private String cashNote;
    private TextWithSpan expiry;

    public String getTitle() {
        return title;
    }

    public String getBalance() {
        return balance;
    }

    public String getCashNote() {
        return cashNote;
    }

    public TextWithSpan getExpiry() {
        return expiry;
    }
}
