package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class RetryGetPricingIntention extends PnDIntention {
    @NotNull
    public static final RetryGetPricingIntention INSTANCE = new RetryGetPricingIntention();

    private RetryGetPricingIntention() {
        super(null);
    }
}
