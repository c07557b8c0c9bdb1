package in.calteria.pillion.ridecharges;

import org.jetbrains.annotations.NotNull;

public final class ViewBreakdownIntention extends RideChargesIntention {
    @NotNull
    public static final ViewBreakdownIntention INSTANCE;

    /**
     * A private constructor keeps INSTANCE as the only instance, so callers can compare against it
     * by identity.
     */
    private ViewBreakdownIntention() {
        super(null);
    }

    static {
        ViewBreakdownIntention viewBreakdownIntention = new ViewBreakdownIntention();
        INSTANCE = viewBreakdownIntention;
    }
}
