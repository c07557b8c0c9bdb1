/*
 * Renders RideChargesState onto RideChargesView in priority order. Loading is shown while booking
 * is in flight, then partner cancellation is handled. After that comes either the retry prompt or
 * the charges and distance, and finally the CTA and discount text.
 */
package `in`.calteria.pillion.ridecharges.driver

import `in`.calteria.pillion.architecture.ViewDriver
import `in`.calteria.pillion.bookmyride.BookMyRideStatus
import `in`.calteria.pillion.ridecharges.RideChargesState
import `in`.calteria.pillion.ridecharges.RideChargesView

class RideChargesViewDriver : ViewDriver<RideChargesView,RideChargesState> {

    override fun render(view: RideChargesView, state: RideChargesState) {
        if (state.bookMyRideStatus == BookMyRideStatus.IN_FLIGHT) {
            view.hideNoBikesAvailableTryAgain()
            view.hideRideCharges()
            view.showLoading()
            // Returning here leaves the CTA and discount text as they were.
            return
        } else {
            view.hideLoading()
        }

        if (state.partnerCancelled) {
            view.showPartnerCancelledTryAgain()
            view.hideRideCharges()
            return
        }

        val retryTaskId = state.retryTaskId

        // A null showRetry counts as false, so the charges are shown instead.
        if (retryTaskId != null && state.showRetry == true) {
            view.showNoBikesAvailableTryAgain()
        } else {
            val rideCharges = state.rideCharges
            // A null rideCharges passes null totals to the view.
            view.showRideCharges(rideCharges?.total)
            view.showActualRideCharges(rideCharges?.actualTotal)
            view.showDistance(state.trip.distanceInKms)
            view.hideNoBikesAvailableTryAgain()
        }

        if (state.guestMode) {
            view.toggleCTAtoSignIn()
        } else {
            view.toggleCTAtoConfirmOrder()
        }

        // Shown only when every link in the chain is non-null; nothing here hides it when it is
        // absent.
        state.rideCharges?.invoice?.pricing?.calteriaCashDiscountDescription?.let {
            view.showCalteriaCashApplied(it)
        }
    }
}
