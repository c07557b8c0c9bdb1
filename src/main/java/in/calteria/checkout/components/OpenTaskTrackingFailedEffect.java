/*
 * CheckoutEffect singleton with no fields; INSTANCE, set in the static block, is the only object,
 * so identity checks suffice.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class OpenTaskTrackingFailedEffect implements CheckoutEffect {
    @NotNull
    static public final OpenTaskTrackingFailedEffect INSTANCE;

    private OpenTaskTrackingFailedEffect() {
    }

    static {
        INSTANCE = new OpenTaskTrackingFailedEffect();
    }
}
