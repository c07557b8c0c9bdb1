/*
 * Turns raw cancel-ride and retry-booking click streams into intention values and merges them into
 * one stream that the model later splits by type. Every click maps to the same intention value,
 * whatever its payload.
 */
package `in`.calteria.pillion.lookingforpartner

import io.reactivex.Observable

class LookingForPartnerIntentions(
    private val cancelRideClicks: Observable<Unit>,
    private val retryConfirmBookingClicks: Observable<Unit>
) {
    fun stream(): Observable<LookingForPartnerIntention> = Observable.merge(
        cancelRide().share(),
        retryConfirmBooking().share()
    )

    private fun cancelRide(): Observable<CancelRideIntention> =
        cancelRideClicks.map {
            CancelRideIntention
        }

    private fun retryConfirmBooking(): Observable<RetryConfirmBookingIntention> =
        retryConfirmBookingClicks.map {
            RetryConfirmBookingIntention
        }
}
