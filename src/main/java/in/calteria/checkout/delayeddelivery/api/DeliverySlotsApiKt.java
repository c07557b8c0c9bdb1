/*
 * Holds the relative path used by DeliverySlotsApi.fetchTimings; being a constant lets the
 * annotation use it.
 */
package in.calteria.checkout.delayeddelivery.api;

import org.jetbrains.annotations.NotNull;

public final class DeliverySlotsApiKt {
    @NotNull
    public static final String FETCH_TIMINGS_API = "/api/gateway/proxy/pricing-service/v1/discounted-delivery-slots";
}
