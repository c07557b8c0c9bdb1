/*
 * Declares one Retrofit POST call to the path held in DeliverySlotsApiKt, sending a
 * GetSlotsRequest as the body; the Continuation parameter makes it a Kotlin suspend call yielding
 * the wrapped DiscountedDeliverySlotsResponse.
 */
package in.calteria.checkout.delayeddelivery.api;

import in.calteria.checkout.delayeddelivery.model.DiscountedDeliverySlotsResponse;
import in.calteria.checkout.delayeddelivery.model.GetSlotsRequest;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeliverySlotsApi {
    @POST(DeliverySlotsApiKt.FETCH_TIMINGS_API)
    Object fetchTimings(@Body @NotNull GetSlotsRequest getSlotsRequest,
            @NotNull Continuation<? super Response<DiscountedDeliverySlotsResponse>> continuation);
}
