package in.calteria.pillion.ridecharges;

import org.jetbrains.annotations.NotNull;

public final class GuestLoggedInIntention extends RideChargesIntention {
    @NotNull
    public static final GuestLoggedInIntention INSTANCE;

    /**
     * A private constructor keeps INSTANCE as the only instance, so callers can compare against it
     * by identity.
     */
    private GuestLoggedInIntention() {
        super(null);
    }

    static {
        GuestLoggedInIntention guestLoggedInIntention = new GuestLoggedInIntention();
        INSTANCE = guestLoggedInIntention;
    }
}
