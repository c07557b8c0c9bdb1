/*
 * Handles view-breakdown intentions purely as a side effect. Each intention is paired with the
 * latest state, and that state's rideCharges are handed to the transient UI driver to show the
 * breakdown. Nothing is added to the state stream.
 */
package `in`.calteria.pillion.ridecharges.usecases

import `in`.calteria.pillion.ridecharges.RideChargesState
import `in`.calteria.pillion.ridecharges.ViewBreakdownIntention
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ViewBreakdownUseCase(private val states: Observable<RideChargesState>,
                           private val transientUiDriver: RideChargesTransientUiDriver) : ObservableTransformer<ViewBreakdownIntention, RideChargesState> {

  override fun apply(viewBreakdownIntentions: Observable<ViewBreakdownIntention>): ObservableSource<RideChargesState> {
    // rideCharges must be non-null here, or !! throws and the stream ends with an error;
    // intentions before the first state are dropped.
    return viewBreakdownIntentions
      .withLatestFrom(states, BiFunction { _: ViewBreakdownIntention, state: RideChargesState -> state })
      .map { it.rideCharges!! }
      .doOnNext(transientUiDriver::viewBreakdown)
      .flatMap { Observable.empty<RideChargesState>() }
  }
}
