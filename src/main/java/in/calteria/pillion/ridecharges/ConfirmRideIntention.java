package in.calteria.pillion.ridecharges;

import org.jetbrains.annotations.NotNull;

public final class ConfirmRideIntention extends RideChargesIntention {
    @NotNull
    public static final ConfirmRideIntention INSTANCE;

    /**
     * A private constructor keeps INSTANCE as the only instance, so callers can compare against it
     * by identity.
     */
    private ConfirmRideIntention() {
        super(null);
    }

    static {
        ConfirmRideIntention confirmRideIntention = new ConfirmRideIntention();
        INSTANCE = confirmRideIntention;
    }
}
