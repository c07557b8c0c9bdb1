/*
 * Holds the log tag constant for the order listing logic.
 */
package in.calteria.revampedorderlisting.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class OrderListingLogicKt {
    @NotNull
    public static final String TAG = "ORDER_LISTING_LOGIC";
}
