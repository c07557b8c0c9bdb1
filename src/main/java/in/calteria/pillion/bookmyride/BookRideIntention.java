package in.calteria.pillion.bookmyride;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; only INSTANCE exists, so identity checks are enough.
 */
public final class BookRideIntention extends BookMyRideIntention {
    @NotNull
    public static final BookRideIntention INSTANCE = new BookRideIntention();

    private BookRideIntention() {
        super(null);
    }
}
