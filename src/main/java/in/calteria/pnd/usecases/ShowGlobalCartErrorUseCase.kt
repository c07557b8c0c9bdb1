/*
 * Shows the global cart error through the transient view driver for every intention received once
 * the timeline has a state; it emits no state.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDIntention
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ShowGlobalCartErrorUseCase(
  private val timeline: Observable<PnDState>,
  private val transientViewDriver: PnDTransientViewDriver
) : ObservableTransformer<PnDIntention, PnDState> {

  override fun apply(intention: Observable<PnDIntention>): ObservableSource<PnDState> {
    // The state is fetched only to gate the call, and its value is ignored.
    return intention.withLatestFrom(timeline, BiFunction { _: PnDIntention, state: PnDState -> state })
      .doOnNext { transientViewDriver.showGlobalCartError() }
      .flatMap { Observable.empty<PnDState>() }
  }
}
