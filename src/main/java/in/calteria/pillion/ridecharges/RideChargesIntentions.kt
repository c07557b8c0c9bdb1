/*
 * Turns four Unit event streams into one stream of ride charges intentions. Primary action clicks
 * and try-again clicks both become ConfirmRideIntention, so later stages cannot tell them apart.
 * View breakdown clicks and guest login events each map to their own intention.
 */
package `in`.calteria.pillion.ridecharges

import io.reactivex.Observable

class RideChargesIntentions(
  private val viewBreakdownClicks: Observable<Unit>,
  private val primaryActionClicks: Observable<Unit>,
  private val tryAgainClicks: Observable<Unit>,
  private val guestLoggedInIntention: Observable<Unit>
) {

  fun stream(): Observable<RideChargesIntention> {
    // mergeArray emits from all four sources in arrival order, and share() multicasts each mapped
    // source to its subscribers.
    return Observable.mergeArray(
        viewBreakdown().share(),
        primaryAction().share(),
        tryAgain().share(),
        guestLogesIn().share())
  }

    private fun guestLogesIn(): Observable<GuestLoggedInIntention> = guestLoggedInIntention.map { GuestLoggedInIntention }

    private fun primaryAction(): Observable<ConfirmRideIntention> = primaryActionClicks.map { ConfirmRideIntention }

    private fun tryAgain(): Observable<ConfirmRideIntention> = tryAgainClicks.map { ConfirmRideIntention }

  private fun viewBreakdown(): Observable<ViewBreakdownIntention> {
    return viewBreakdownClicks.map { ViewBreakdownIntention }
  }
}
