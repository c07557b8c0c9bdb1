/*
 * Stateless CheckoutEvent singleton; it carries no data, so its type alone tells a handler which
 * event arrived.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class AddNewAddressEvent implements CheckoutEvent {
    @NotNull
    static public final AddNewAddressEvent INSTANCE;

    private AddNewAddressEvent() {
    }

    static {
        INSTANCE = new AddNewAddressEvent();
    }


}
