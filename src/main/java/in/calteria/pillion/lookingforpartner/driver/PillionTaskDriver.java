/*
 * Source of task data for the looking-for-partner flow: a one-shot cancel request plus two
 * streams, one of order listings and one of task states.
 */
package in.calteria.pillion.lookingforpartner.driver;

import in.calteria.pillion.network.PillionConfirmCancelRequest;
import in.calteria.pillion.network.PillionConfirmCancelResponse;
import in.calteria.revampedorderlisting.data.local.OrderListing;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface PillionTaskDriver {

    /**
     * The Single emits one response or one error for each subscription.
     */
    @NotNull Single<PillionConfirmCancelResponse> cancelRide(
            @NotNull PillionConfirmCancelRequest cancelReq
    );

    @NotNull Observable<OrderListing> observePillionTask();

    @NotNull Observable<PillionState> taskStates();

}
