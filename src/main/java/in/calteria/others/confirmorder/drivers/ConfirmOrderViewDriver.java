/*
 * Turns a ConfirmOrderState into show and hide calls on a ConfirmOrderView. The pickup section
 * follows whether a pickup location is set. The delivery section is the change layout when the
 * apartment address is non-empty, else the add-address layout. The progress bar shows while either
 * the pricing or the create-task request is in flight. A cancelled create-task request calls
 * restoringCreateTaskApi.
 */
package in.calteria.others.confirmorder.drivers;

import com.calteria.faq.NetworkRequestStatus;

import in.calteria.others.confirmorder.ConfirmOrderState;
import in.calteria.others.confirmorder.ConfirmOrderView;

public final class ConfirmOrderViewDriver {
	public final void render(ConfirmOrderState state, ConfirmOrderView confirmView) {
		if (state.getScreenData().getPickupLocation() != null) {
			confirmView.showPickupLocationComponent();
		} else {
			confirmView.hidePickupLocationComponent();
		}
		// getScreenData() and getDeliverLocation() must not be null here; only the apartment
		// address is checked.
		if (state.getScreenData().getDeliverLocation().getApartment_address() != null && state.getScreenData().getDeliverLocation().getApartment_address().length() != 0) {
			confirmView.showDeliverChangeLayout(state.getEnable_upfront_pricing(), state.getNeedMoreAddressDetails(), state.getNearByAddress());
		} else {
			confirmView.showAddAddressLayout();
		}

		if(state.getPricingApiNetworkStatus() == NetworkRequestStatus.IN_FLIGHT || state.getCreateTaskApiNetworkStatus() == NetworkRequestStatus.IN_FLIGHT)
			confirmView.showProgressBar();
		else
			confirmView.hideProgressBar();

		// This runs on each render while the status stays CANCELLED, not only on the first change
		// to it.
		if(state.getCreateTaskApiNetworkStatus() == NetworkRequestStatus.CANCELLED) {
			confirmView.restoringCreateTaskApi();
		}
	}
}
