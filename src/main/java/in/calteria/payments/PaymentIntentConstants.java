/*
 * Payment intent kinds, each carrying the string code that getValue returns: "CHECKOUT" for
 * Checkout and "PAYMENT_PAGE" for PaymentPage.
 */
package in.calteria.payments;

import org.jetbrains.annotations.NotNull;

public enum PaymentIntentConstants {
    Checkout("CHECKOUT"),
    PaymentPage("PAYMENT_PAGE");

    @NotNull
    private final String value;

    PaymentIntentConstants(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
