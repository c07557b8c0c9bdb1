package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; compare by identity, since INSTANCE is the only value.
 */
public final class ConfirmCustomLocationIntention extends BookMyRideIntention {
    @NotNull
    public static final ConfirmCustomLocationIntention INSTANCE = new ConfirmCustomLocationIntention();

    private ConfirmCustomLocationIntention() {
        super(null);
    }
}
