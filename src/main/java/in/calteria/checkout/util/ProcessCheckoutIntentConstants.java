/*
 * Names each route into checkout and pairs it with a hyphenated source-to-checkout tag string.
 */
package in.calteria.checkout.util;

import org.jetbrains.annotations.NotNull;

public enum ProcessCheckoutIntentConstants {

    /**
     * getValue returns the tag, not name(): HomeToCheckout yields "HOME-CHECKOUT".
     */
    HomeToCheckout("HOME-CHECKOUT"),
    SpToCheckout("SP-CHECKOUT"),
    RepeatToCheckout("REPEAT-CHECKOUT"),
    SearchToCheckout("SEARCH-CHECKOUT"),
    NotificationToCheckout("NOTIFICATION-CHECKOUT"),
    CheckoutToCheckout("CHECKOUT-CHECKOUT");

    @NotNull private final String value;

    ProcessCheckoutIntentConstants(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
