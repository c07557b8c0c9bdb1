/*
 * Holds the fixed path of the final confirmation endpoint.
 */
package in.calteria.checkout.wrapper;

import org.jetbrains.annotations.NotNull;

public final class CheckoutApiKt {

    @NotNull
    public static final String FINAL_CONFIRMATION = "/api/gateway/v1/process/checkout/";

}
