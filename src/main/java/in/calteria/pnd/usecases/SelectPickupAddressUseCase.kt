/*
 * Starts pickup-address selection for each intention, passing the delivery address from the latest
 * timeline state to the transient view driver; nothing is emitted.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.SelectPickupAddressIntention
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class SelectPickupAddressUseCase(
  private val timeline: Observable<PnDState>,
  private val transientViewDriver: PnDTransientViewDriver
) : ObservableTransformer<SelectPickupAddressIntention, PnDState> {

  override fun apply(intentions: Observable<SelectPickupAddressIntention>): ObservableSource<PnDState> {
    // flatMap to an empty observable keeps the side effect but adds no state. Intentions that
    // arrive before the timeline's first emission are dropped.
    return intentions.withLatestFrom(
      timeline,
      BiFunction { _: SelectPickupAddressIntention, state: PnDState -> state })
      .doOnNext { transientViewDriver.selectPickupAddress(it.deliveryAddress) }
      .flatMap { Observable.empty<PnDState>() }
  }
}
