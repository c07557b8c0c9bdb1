/*
 * CheckoutEffect singleton holding no data; its one INSTANCE is created in the static block and
 * shared by every user.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class ShowLocationSearchEffect implements CheckoutEffect {
    @NotNull
    static public final ShowLocationSearchEffect INSTANCE;

    private ShowLocationSearchEffect() {
    }

    static {
        INSTANCE = new ShowLocationSearchEffect();
    }
}
