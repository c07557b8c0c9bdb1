/*
 * Holds the details of one saved card as strings that must not be null. Every field except reason
 * is fixed at construction. Only reason can be replaced later, through setReason, which applies
 * the same non-null rule. The second constructor chooses a default for reason.
 */
package com.calteria.payment.v2.http.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExistingCardData {
    private final String bankName;
    private final String cardNetwork;
    private final String cardNumber;
    private final String cardReference;
    private String reason;

    public ExistingCardData(String cardReference, String cardNumber, String bankName, String cardNetwork, String reason) {
        Intrinsics.checkNotNullParameter(cardReference, "cardReference");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(cardNetwork, "cardNetwork");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.cardReference = cardReference;
        this.cardNumber = cardNumber;
        this.bankName = bankName;
        this.cardNetwork = cardNetwork;
        this.reason = reason;
    }

    /**
     * Bit 16 of mask marks reason as omitted, so it becomes the empty string and the passed reason
     * is ignored. For example, mask 16 with a null reason still yields "". No other bit is tested
     * here.
     */
    public ExistingCardData(String cardReference, String cardNumber, String bankName, String cardNetwork, String reason, int mask, DefaultConstructorMarker marker) {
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
     * A null argument is rejected with an exception, as in the constructor, so getReason never
     * returns null.
     */
    public final void setReason(String reason) {
        Intrinsics.checkNotNullParameter(reason, "<set-?>");
        this.reason = reason;
    }
}
