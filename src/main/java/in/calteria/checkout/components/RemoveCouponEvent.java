/*
 * CheckoutEvent singleton with no fields, created once and shared via INSTANCE.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveCouponEvent implements CheckoutEvent {
    @NotNull
    static public final RemoveCouponEvent INSTANCE;

    private RemoveCouponEvent() {
    }

    static {
        INSTANCE = new RemoveCouponEvent();
    }
}
