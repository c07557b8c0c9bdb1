/*
 * Pushes one OthersState snapshot onto an OthersView per render call: categories and pickup
 * location are shown as given, the next button follows the state's validity, and the progress bar
 * follows the network request status.
 */
package in.calteria.others.drivers;

import com.calteria.faq.NetworkRequestStatus;

import in.calteria.others.OthersState;
import in.calteria.others.OthersView;
import in.calteria.pillion.architecture.ViewDriver;

public final class OthersViewDriver implements ViewDriver<OthersView, OthersState> {

    @Override
    public final void render(OthersView othersView, OthersState state) {
        othersView.showCategories(state.getCategories());
        othersView.showPickupLocation(state.getPickupLocation());

        if (state.isValid()) {
            othersView.enableNextButton();
        } else {
            othersView.disableNextButton();
        }

        // Only IN_FLIGHT shows the bar, and the three finished statuses hide it. A status matching
        // none of the four leaves the bar as it was.
        if (state.getNetworkStatus() == NetworkRequestStatus.IN_FLIGHT) {
            othersView.showProgressBar();
        } else if (state.getNetworkStatus() == NetworkRequestStatus.SUCCEEDED) {
            othersView.hideProgressBar();
        } else if (state.getNetworkStatus() == NetworkRequestStatus.FAILED) {
            othersView.hideProgressBar();
        } else if (state.getNetworkStatus() == NetworkRequestStatus.CANCELLED) {
            othersView.hideProgressBar();
        }
    }
}
