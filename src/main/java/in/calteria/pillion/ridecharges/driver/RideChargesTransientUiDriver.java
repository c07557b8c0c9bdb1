package in.calteria.pillion.ridecharges.driver;

import in.calteria.pillion.lookingforpartner.LookingForPartnerScreenData;
import in.calteria.pillion.ridecharges.RideCharges;

import org.jetbrains.annotations.NotNull;

/** One-off UI actions of the ride charges screen: errors, navigation and the charges breakdown. */
public interface RideChargesTransientUiDriver {

    void showErrorFetchingPricing();

    void showUnableToConfirmRideError();

    /**
     * Takes the whole RideCharges value, which the breakdown is shown from.
     */
    void viewBreakdown(@NotNull RideCharges rideCharges);

    /**
     * The next screen gets its data passed in ready-made.
     */
    void gotoLookingForPartner(@NotNull LookingForPartnerScreenData lookingForPartnerScreenData);

    void openLoginActivity();
}
