/*
 * CheckoutEvent singleton without state; the static block builds INSTANCE and the private
 * constructor blocks others.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class ResetQuickPayEvent implements CheckoutEvent {
    @NotNull
    static public final ResetQuickPayEvent INSTANCE;

    private ResetQuickPayEvent() {
    }

    static {
        INSTANCE = new ResetQuickPayEvent();
    }
}
