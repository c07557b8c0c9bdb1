/*
 * Turns LookingForPartnerState into view calls each time render runs. Booking and cancel statuses
 * are handled separately, so both are applied on every render and neither depends on the other.
 */
package `in`.calteria.pillion.lookingforpartner

import `in`.calteria.pillion.architecture.ViewDriver

class LookingForPartnerViewDriver : ViewDriver<LookingForPartnerView, LookingForPartnerState> {

    override fun render(view: LookingForPartnerView, state: LookingForPartnerState) {
        handleConfirmBookingStatus(view, state)
        handleCancelRideStatus(view, state.cancelRideStatus)
    }

    private fun handleConfirmBookingStatus(view: LookingForPartnerView, state: LookingForPartnerState) {
        when (state.confirmBookingStatus) {
            null -> view.hideConfirmBookingFailed()
            ConfirmBookingStatus.IN_FLIGHT -> view.hideConfirmBookingFailed()
            ConfirmBookingStatus.SUCCEEDED -> view.hideConfirmBookingFailed()
            ConfirmBookingStatus.FAILED -> view.showConfirmBookingFailed()
            // The error and pending payments are shown only when a response is attached;
            // PENDING_PAYMENT_ERROR with a null response hides the failure instead.
            ConfirmBookingStatus.PENDING_PAYMENT_ERROR -> {
                if (state.pendingPaymentsResponse != null) {
                    view.showConfirmBookingFailed()
                    view.showPendingPayments(state.pendingPaymentsResponse)
                } else
                    view.hideConfirmBookingFailed()
            }
        }
    }

    private fun handleCancelRideStatus(view: LookingForPartnerView, cancelRideStatus: CancelRideStatus?) {
        when (cancelRideStatus) {
            // A null status makes no view call, so the progress indicator keeps whatever the
            // previous render left.
            null -> {}
            CancelRideStatus.IN_FLIGHT -> view.showCancelRideProgress()
            CancelRideStatus.SUCCEEDED -> view.hideCancelRideProgress()
            CancelRideStatus.FAILED -> view.hideCancelRideProgress()
        }
    }
}
