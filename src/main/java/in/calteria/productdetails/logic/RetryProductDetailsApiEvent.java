package in.calteria.productdetails.logic;

import org.jetbrains.annotations.NotNull;

/**
 * An Event to handle retry Product Details Api data loading
 */
public final class RetryProductDetailsApiEvent implements ProductDetailsEvent {

    /**
     * Carries no data, so one shared instance serves every retry.
     */
    @NotNull
    public static final RetryProductDetailsApiEvent INSTANCE = new RetryProductDetailsApiEvent();

    /**
     * Private so that INSTANCE stays the only object.
     */
    private RetryProductDetailsApiEvent() {
        // singleton
    }
}
