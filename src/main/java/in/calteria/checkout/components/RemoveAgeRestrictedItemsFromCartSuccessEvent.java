/*
 * CheckoutEvent singleton with no fields; INSTANCE comes from the static initializer, and the
 * private constructor prevents any second object from existing.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveAgeRestrictedItemsFromCartSuccessEvent implements CheckoutEvent {
    @NotNull
    static public final RemoveAgeRestrictedItemsFromCartSuccessEvent INSTANCE;

    private RemoveAgeRestrictedItemsFromCartSuccessEvent() {
    }

    static {
        INSTANCE = new RemoveAgeRestrictedItemsFromCartSuccessEvent();
    }
}
