package com.calteria.payment.v2.http.response;

import ki.g_2;
import ki.m_2;

public final class ExistingCardData {
    private final String bankName;
    private final String cardNetwork;
    private final String cardNumber;
    private final String cardReference;
    private String reason;

    public ExistingCardData(String cardReference, String cardNumber, String bankName, String cardNetwork, String reason) {
        m_2.e(cardReference, "cardReference");
        m_2.e(cardNumber, "cardNumber");
        m_2.e(bankName, "bankName");
        m_2.e(cardNetwork, "cardNetwork");
        m_2.e(reason, "reason");
        this.cardReference = cardReference;
        this.cardNumber = cardNumber;
        this.bankName = bankName;
        this.cardNetwork = cardNetwork;
        this.reason = reason;
    }

    /**
     * Bit 16 of mask stands for the fifth argument, reason. When that bit is set, the given reason
     * is replaced with "", so mask 16 gives reason "". Other bits leave the arguments as passed.
     */
    public ExistingCardData(String cardReference, String cardNumber, String bankName, String cardNetwork, String reason, int mask, g_2 marker) {
        this(cardReference, cardNumber, bankName, cardNetwork, (mask & 16) != 0 ? "" : reason);
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getCardNetwork() {
        return this.cardNetwork;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getCardReference() {
        return this.cardReference;
    }

    public final String getReason() {
        return this.reason;
    }

    /**
     * Reason is the only field that can change after construction. The other four stay fixed.
     */
    public final void setReason(String reason) {
        m_2.e(reason, "<set-?>");
        this.reason = reason;
    }
}
