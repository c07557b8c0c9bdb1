/*
 * CheckoutEvent singleton carrying no fields, reached only through the INSTANCE created in its
 * static block.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class ShowSavedAddressEvent implements CheckoutEvent {
    @NotNull
    static public final ShowSavedAddressEvent INSTANCE;

    private ShowSavedAddressEvent() {
    }

    static {
        INSTANCE = new ShowSavedAddressEvent();
    }

}
