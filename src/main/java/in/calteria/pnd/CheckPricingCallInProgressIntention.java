package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class CheckPricingCallInProgressIntention extends PnDIntention {
    @NotNull
    public static final CheckPricingCallInProgressIntention INSTANCE = new CheckPricingCallInProgressIntention();

    private CheckPricingCallInProgressIntention() {
        super(null);
    }
}
