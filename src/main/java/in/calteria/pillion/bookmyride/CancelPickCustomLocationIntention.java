package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor allows no other instance.
 */
public final class CancelPickCustomLocationIntention extends BookMyRideIntention {
    @NotNull
    public static final CancelPickCustomLocationIntention INSTANCE = new CancelPickCustomLocationIntention();

    private CancelPickCustomLocationIntention() {
        super(null);
    }
}
