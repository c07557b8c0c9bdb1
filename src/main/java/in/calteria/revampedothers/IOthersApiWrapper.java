/*
 * Wraps task creation and final pricing confirmation as RxJava Singles, so each call emits one
 * result or one error; createTaskApi yields the created OrderListing.
 */
package in.calteria.revampedothers;

import in.calteria.others.http.CreateTaskRequest;
import in.calteria.others.http.GetPricingRequest;
import in.calteria.others.http.GetPricingResponse;
import in.calteria.revampedorderlisting.data.local.OrderListing;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

public interface IOthersApiWrapper {
    @NotNull
    Single<OrderListing> createTaskApi(@NotNull CreateTaskRequest createTaskRequest);

    /**
     * A plain flag callers can branch on before choosing a call.
     */
    boolean isNewFlow();

    @NotNull
    Single<GetPricingResponse> finalConfirmationApi(@NotNull GetPricingRequest request);
}
