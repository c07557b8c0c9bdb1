/*
 * UI callbacks that move to the ride charges screen with non-null data, open from or where-to
 * address selection, hide search results, or show a still-fetching-location state.
 */
package in.calteria.pillion.bookmyride.driver;

import in.calteria.pillion.ridecharges.RideChargesScreenData;

import org.jetbrains.annotations.NotNull;

public interface BookMyRideTransientUiDriver {

    void gotoRideChargesScreen(@NotNull RideChargesScreenData rideChargesData);

    void openFromAddressSelection();

    void openWhereToAddressSelection();

    void hideSearchResults();

    void showStillFetchingLocation();

}
