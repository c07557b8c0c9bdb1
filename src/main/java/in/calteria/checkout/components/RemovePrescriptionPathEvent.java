/*
 * Fieldless CheckoutEvent with one shared INSTANCE; no path value is carried, so the event is
 * identified by type alone.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemovePrescriptionPathEvent implements CheckoutEvent {
    @NotNull
    static public final RemovePrescriptionPathEvent INSTANCE;

    private RemovePrescriptionPathEvent() {
    }

    static {
        INSTANCE = new RemovePrescriptionPathEvent();
    }
}
