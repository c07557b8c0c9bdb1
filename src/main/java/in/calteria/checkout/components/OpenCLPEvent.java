/*
 * Stateless CheckoutEvent whose sole instance, INSTANCE, is created once in the static
 * initializer.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class OpenCLPEvent implements CheckoutEvent {
    @NotNull
    static public final OpenCLPEvent INSTANCE;

    private OpenCLPEvent() {
    }

    static {
        INSTANCE = new OpenCLPEvent();
    }
}
