/*
 * Turns each RESTORED binding into a state by pairing it with the newest ride-charges state and
 * emitting that state's retryOrLastKnown() result.
 */
package `in`.calteria.pillion.ridecharges.usecases

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.ridecharges.RideChargesState
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class RestoredBindingUseCase(private val states: Observable<RideChargesState>) : ObservableTransformer<Binding, RideChargesState> {

  override fun apply(bindings: Observable<Binding>): ObservableSource<RideChargesState> {
    // withLatestFrom drops any RESTORED binding that arrives before states has emitted once.
    return bindings
      .filter { it == Binding.RESTORED }
      .withLatestFrom(states)
      .map { (_, state) -> state.retryOrLastKnown() }
  }
}
