/*
 * Stateless singleton effect shared by checkout and others screens through
 * PendingPaymentRelatedEffect. The private constructor makes INSTANCE the only instance, so a
 * reference check identifies it.
 */
package in.calteria.pendingPayment;

import org.jetbrains.annotations.NotNull;

public final class PreviousTaskPendingPaymentEffect implements PendingPaymentRelatedEffect {
    @NotNull
    public static final PreviousTaskPendingPaymentEffect INSTANCE = new PreviousTaskPendingPaymentEffect();

    private PreviousTaskPendingPaymentEffect() {
    }
}
