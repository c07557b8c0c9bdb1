/*
 * CheckoutEvent singleton carrying no data; its name lacks an Event suffix, but it implements
 * CheckoutEvent.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class OpenTaskTrackingFail implements CheckoutEvent {
    @NotNull
    static public final OpenTaskTrackingFail INSTANCE;

    private OpenTaskTrackingFail() {
    }

    static {
        INSTANCE = new OpenTaskTrackingFail();
    }
}
