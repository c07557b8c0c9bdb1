package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class GuestLoggedInIntention extends PnDIntention {
    @NotNull
    public static final GuestLoggedInIntention INSTANCE = new GuestLoggedInIntention();

    private GuestLoggedInIntention() {
        super(null);
    }
}
