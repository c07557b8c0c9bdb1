/*
 * CheckoutEvent singleton without data; the private constructor leaves INSTANCE as the only
 * object.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class ConfirmOrderEvent implements CheckoutEvent {
    @NotNull
    static public final ConfirmOrderEvent INSTANCE;

    private ConfirmOrderEvent() {
    }

    static {
        INSTANCE = new ConfirmOrderEvent();
    }
}
