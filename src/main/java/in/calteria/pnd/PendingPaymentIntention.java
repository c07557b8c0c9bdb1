package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class PendingPaymentIntention extends PnDIntention {
    @NotNull
    public static final PendingPaymentIntention INSTANCE = new PendingPaymentIntention();

    private PendingPaymentIntention() {
        super(null);
    }
}
