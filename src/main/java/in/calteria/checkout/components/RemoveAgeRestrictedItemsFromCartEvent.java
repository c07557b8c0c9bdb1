/*
 * CheckoutEvent singleton with no state; the private constructor and static initializer together
 * leave INSTANCE as the only object of this type.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveAgeRestrictedItemsFromCartEvent implements CheckoutEvent {
    @NotNull
    static public final RemoveAgeRestrictedItemsFromCartEvent INSTANCE;

    private RemoveAgeRestrictedItemsFromCartEvent() {
    }

    static {
        INSTANCE = new RemoveAgeRestrictedItemsFromCartEvent();
    }
}
