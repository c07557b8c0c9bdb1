/*
 * Fieldless CheckoutEvent; the static initializer creates the sole INSTANCE, and the private
 * constructor prevents any other from being made.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class AddNewPrescriptionEvent implements CheckoutEvent {
    @NotNull
    static public final AddNewPrescriptionEvent INSTANCE;

    private AddNewPrescriptionEvent() {
    }

    static {
        INSTANCE = new AddNewPrescriptionEvent();
    }
}
