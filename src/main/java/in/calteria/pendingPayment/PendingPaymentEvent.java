/*
 * Stateless singleton event that counts as both a checkout event and an others event. Its private
 * constructor keeps INSTANCE as the only instance.
 */
package in.calteria.pendingPayment;

import org.jetbrains.annotations.NotNull;

public final class PendingPaymentEvent implements PendingPaymentRelatedEvent {
    @NotNull
    public static final PendingPaymentEvent INSTANCE = new PendingPaymentEvent();

    private PendingPaymentEvent() {
    }
}
