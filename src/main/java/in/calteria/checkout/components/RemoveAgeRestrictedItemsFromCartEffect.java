/*
 * Fieldless CheckoutEffect shared through INSTANCE; it holds no item list, so it carries no cart
 * data and is told apart by type only.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveAgeRestrictedItemsFromCartEffect implements CheckoutEffect {
    @NotNull
    static public final RemoveAgeRestrictedItemsFromCartEffect INSTANCE;

    private RemoveAgeRestrictedItemsFromCartEffect() {
    }

    static {
        INSTANCE = new RemoveAgeRestrictedItemsFromCartEffect();
    }
}
