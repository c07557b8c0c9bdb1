/*
 * Callbacks for a navigator that checks for active pillion tasks. A loader is shown and hidden
 * around the check, and an error is shown when the check cannot complete. There is one route for
 * each outcome: a ride in progress, still looking for a partner, no partner found, a new booking
 * or a repeat ride.
 */
package in.calteria.pillion.navigator;

import in.calteria.home.action.PillionAction;
import in.calteria.home.action.executor.http.LookingForPartnerTask;
import in.calteria.home.action.executor.http.NoPartnerFoundTask;
import in.calteria.home.action.executor.http.RideInProgressTask;

import org.jetbrains.annotations.NotNull;

public interface Listener {
    void showCheckingPillionActiveTasksLoader();

    void hideCheckingPillionActiveTasksLoader();

    void showUnableToCheckActivePillionTasksError();

    void gotoPillionPostOrder(@NotNull PillionAction action,
                              @NotNull RideInProgressTask rideInProgressTask);

    void gotoLookingForPartner(@NotNull LookingForPartnerTask task);

    void gotoNoPartnerFound(@NotNull PillionAction action,
                            @NotNull NoPartnerFoundTask task);

    void gotoBookNewRide(@NotNull PillionAction action, @NotNull String pickupAddress);

    void goToRepeatRide(@NotNull String rideId, @NotNull String pickupAddress, String dropAddress);

}
