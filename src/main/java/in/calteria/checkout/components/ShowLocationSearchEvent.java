/*
 * Fieldless CheckoutEvent whose private constructor leaves the static INSTANCE as the sole object
 * of the type.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class ShowLocationSearchEvent implements CheckoutEvent {
    @NotNull
    static public final ShowLocationSearchEvent INSTANCE;

    private ShowLocationSearchEvent() {
    }

    static {
        INSTANCE = new ShowLocationSearchEvent();
    }
}
