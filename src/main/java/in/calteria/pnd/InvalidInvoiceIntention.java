package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class InvalidInvoiceIntention extends PnDIntention {
    @NotNull
    public static final InvalidInvoiceIntention INSTANCE = new InvalidInvoiceIntention();

    private InvalidInvoiceIntention() {
        super(null);
    }
}
