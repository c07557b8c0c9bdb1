package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class SelectPickupAddressIntention extends PnDIntention {
    @NotNull
    public static final SelectPickupAddressIntention INSTANCE = new SelectPickupAddressIntention();

    private SelectPickupAddressIntention() {
        super(null);
    }
}
