/*
 * Single-instance CheckoutEffect with no state; INSTANCE is built once in the static block and the
 * constructor is private.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class AddNewAddressEffect implements CheckoutEffect {
    @NotNull
    static public final AddNewAddressEffect INSTANCE;

    private AddNewAddressEffect() {
    }

    static {
        INSTANCE = new AddNewAddressEffect();
    }
}
