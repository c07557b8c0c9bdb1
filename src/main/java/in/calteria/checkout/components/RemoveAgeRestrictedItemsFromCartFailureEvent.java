/*
 * Fieldless CheckoutEvent available only as INSTANCE; as with the matching effect, no error
 * information travels with it, only its type.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveAgeRestrictedItemsFromCartFailureEvent implements CheckoutEvent {
    @NotNull
    static public final RemoveAgeRestrictedItemsFromCartFailureEvent INSTANCE;

    private RemoveAgeRestrictedItemsFromCartFailureEvent() {
    }

    static {
        INSTANCE = new RemoveAgeRestrictedItemsFromCartFailureEvent();
    }
}
