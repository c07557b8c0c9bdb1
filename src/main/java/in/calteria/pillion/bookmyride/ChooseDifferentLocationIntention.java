package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; only INSTANCE can exist because the constructor is private.
 */
public final class ChooseDifferentLocationIntention extends BookMyRideIntention {
    @NotNull
    public static final ChooseDifferentLocationIntention INSTANCE = new ChooseDifferentLocationIntention();

    private ChooseDifferentLocationIntention() {
        super(null);
    }
}
