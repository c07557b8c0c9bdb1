/*
 * Defines the payment status strings PAID and PENDING as constants on a holder that cannot be
 * instantiated and exposes one shared INSTANCE.
 */
package in.calteria.revampedorderlisting.data.remote;

import org.jetbrains.annotations.NotNull;

public final class PaymentStatus {
    @NotNull
    public static final PaymentStatus INSTANCE = new PaymentStatus();

    @NotNull
    public static final String PAID = "PAID";

    @NotNull
    public static final String PENDING = "PENDING";

    private PaymentStatus() {
    }
}
