package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; only INSTANCE exists, so identity checks suffice.
 */
public final class RideCancelledIntention extends BookMyRideIntention {
    @NotNull
    public static final RideCancelledIntention INSTANCE = new RideCancelledIntention();

    private RideCancelledIntention() {
        super(null);
    }
}
