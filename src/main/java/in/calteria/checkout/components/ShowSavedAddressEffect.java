/*
 * Stateless CheckoutEffect with a single INSTANCE built at class initialization and no way to
 * create another.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class ShowSavedAddressEffect implements CheckoutEffect {
    @NotNull
    static public final ShowSavedAddressEffect INSTANCE;

    private ShowSavedAddressEffect() {
    }

    static {
        INSTANCE = new ShowSavedAddressEffect();
    }
}
