package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the single value.
 */
public final class DismissSearchIntention extends BookMyRideIntention {
    @NotNull
    public static final DismissSearchIntention INSTANCE = new DismissSearchIntention();

    private DismissSearchIntention() {
        super(null);
    }
}
