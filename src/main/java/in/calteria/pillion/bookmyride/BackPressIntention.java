package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the only value.
 */
public final class BackPressIntention extends BookMyRideIntention {
    @NotNull
    public static final BackPressIntention INSTANCE = new BackPressIntention();

    private BackPressIntention() {
        super(null);
    }
}
