/*
 * CheckoutEffect singleton with no fields; it carries no error details, only its type, and
 * INSTANCE is created once in the static block.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveAgeRestrictedItemsFromCartFailureEffect implements CheckoutEffect {
    @NotNull
    static public final RemoveAgeRestrictedItemsFromCartFailureEffect INSTANCE;

    private RemoveAgeRestrictedItemsFromCartFailureEffect() {
    }

    static {
        INSTANCE = new RemoveAgeRestrictedItemsFromCartFailureEffect();
    }
}
