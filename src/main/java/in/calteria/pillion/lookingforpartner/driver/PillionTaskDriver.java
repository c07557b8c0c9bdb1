package in.calteria.pillion.lookingforpartner.driver;

import in.calteria.pillion.network.PillionConfirmCancelRequest;
import in.calteria.pillion.network.PillionConfirmCancelResponse;
import in.calteria.revampedorderlisting.data.local.OrderListing;

import org.jetbrains.annotations.NotNull;

import pf.l_2;
import pf.u_2;

public interface PillionTaskDriver {

    /**
     * Takes the whole request as given; this interface adds no task id of its own.
     */
    @NotNull u_2<PillionConfirmCancelResponse> cancelRide(
            @NotNull PillionConfirmCancelRequest cancelReq
    );

    @NotNull l_2<OrderListing> observePillionTask();

    /**
     * Reports PillionState values, while observePillionTask reports OrderListing values.
     */
    @NotNull l_2<PillionState> taskStates();

}
