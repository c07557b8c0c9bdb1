/*
 * Callbacks through which the looking-for-partner logic pushes a display state to the UI, moves it
 * to the partner-arriving, booking or partner-not-found screens, or reports a failed cancellation.
 */
package in.calteria.pillion.lookingforpartner.driver;

import com.calteria.dataclasses.PillionDisplayState;

import in.calteria.pillion.base.NeoAddress;

import org.jetbrains.annotations.NotNull;

public interface LookingForPartnerTransientUiDriver {

    /**
     * The state arrives whole on each call, so the UI redraws from it rather than merging partial
     * changes.
     */
    void updateLookingForPartnerStatus(@NotNull PillionDisplayState state);

    void gotoPartnerArriving(@NotNull String taskId);

    void gotoBookMyRideScreen(@NotNull NeoAddress pickupAddress, @NotNull NeoAddress dropAddress);

    void gotoPartnerNotFound(@NotNull String taskId);

    void notifyCancellationFailed();
}
