/*
 * Holds string keys for snackbar analytics. The fields are compile-time constants, so callers
 * inline them and never need INSTANCE.
 */
package in.calteria.store.revampSnackbar.analytics;

import org.jetbrains.annotations.NotNull;

public final class RevampSnackbarAnalyticsConstants {

    @NotNull
    public static final RevampSnackbarAnalyticsConstants INSTANCE = new RevampSnackbarAnalyticsConstants();

    @NotNull
    public static final String OFFER_ID = "offer_id";

    @NotNull
    public static final String OFFER_ID_LIST = "offer_id_list";

    @NotNull
    public static final String SNACKBAR_TEXT = "text";

    /**
     * The key that is sent is product_amount, and that string is all analytics consumers ever see.
     */
    @NotNull
    public static final String TOTAL_CART_AMOUNT = "product_amount";

    @NotNull
    public static final String UNLOCKED_FLAG_LIST = "unlocked_flag_list";

    private RevampSnackbarAnalyticsConstants() {}
}
