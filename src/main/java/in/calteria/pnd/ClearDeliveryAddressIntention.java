package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class ClearDeliveryAddressIntention extends PnDIntention {
    @NotNull
    public static final ClearDeliveryAddressIntention INSTANCE = new ClearDeliveryAddressIntention();

    private ClearDeliveryAddressIntention() {
        super(null);
    }
}
