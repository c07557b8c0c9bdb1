/*
 * Display callbacks for a ride-charges screen. They show or hide charges, loading and the no-bikes
 * retry, switch the call to action between sign-in and order confirmation, and show distance,
 * partner cancellation and applied cash.
 */
package in.calteria.pillion.ridecharges;

import org.jetbrains.annotations.NotNull;

public interface RideChargesView {
    void showActualRideCharges(String actualRideCharges);

    void toggleCTAtoSignIn();

    void toggleCTAtoConfirmOrder();

    void hideRideCharges();

    void showRideCharges(String rideCharges);

    void showLoading();

    void hideLoading();

    void showNoBikesAvailableTryAgain();

    void hideNoBikesAvailableTryAgain();

    void showPartnerCancelledTryAgain();

    /**
     * distance is a boxed Double, so a null can be passed.
     */
    void showDistance(Double distance);

    void showCalteriaCashApplied(@NotNull String calteriaCash);
}
