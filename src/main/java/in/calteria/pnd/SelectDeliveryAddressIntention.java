package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class SelectDeliveryAddressIntention extends PnDIntention {
    @NotNull
    public static final SelectDeliveryAddressIntention INSTANCE = new SelectDeliveryAddressIntention();

    private SelectDeliveryAddressIntention() {
        super(null);
    }
}
