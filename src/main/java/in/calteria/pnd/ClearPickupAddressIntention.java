package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class ClearPickupAddressIntention extends PnDIntention {
    @NotNull
    public static final ClearPickupAddressIntention INSTANCE = new ClearPickupAddressIntention();

    private ClearPickupAddressIntention() {
        super(null);
    }
}
