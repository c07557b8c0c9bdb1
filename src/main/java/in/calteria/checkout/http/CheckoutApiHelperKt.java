/*
 * Holds delivery-type string constants; three are public for other code, while the batch value
 * stays private to this class.
 */
package in.calteria.checkout.http;

import org.jetbrains.annotations.NotNull;

public final class CheckoutApiHelperKt {

    @NotNull
    public static final String DELIVERY_TYPE_DELAYED = "DELAYED";

    @NotNull
    public static final String DELIVERY_TYPE_NOW = "NOW";

    @NotNull
    public static final String DELIVERY_TYPE_SCHEDULED = "SCHEDULED";

    @NotNull
    private static final String DELIVERY_TYPE_BATCH = "BATCH";

}
