/*
 * Retrofit interface with two POST calls whose paths come from the PnDApiKt constants. Each sends
 * its request object as the body and returns a Single that emits the decoded response once or
 * fails.
 */
package in.calteria.pnd.http;

import static in.calteria.pnd.http.PnDApiKt.CREATE_TASK_API_PND;
import static in.calteria.pnd.http.PnDApiKt.FINAL_CONFIRMATION_API_PND;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PnDApi {

    @POST(CREATE_TASK_API_PND)
    @NotNull
    Single<Map<String, Object>> confirmOrder(@NotNull @Body PndConfirmOrderRequest request);

    @POST(FINAL_CONFIRMATION_API_PND)
    @NotNull
    Single<GetPndPricingResponse> getPricing(@NotNull @Body GetPnDPricingRequest request);

}
