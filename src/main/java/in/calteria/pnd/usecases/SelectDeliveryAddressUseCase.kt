/*
 * Turns each SelectDeliveryAddressIntention into a call on the transient view driver, using the
 * latest PnDState.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.SelectDeliveryAddressIntention
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class SelectDeliveryAddressUseCase(
    private val timeline: Observable<PnDState>,
    private val transientViewDriver: PnDTransientViewDriver
) : ObservableTransformer<SelectDeliveryAddressIntention, PnDState> {
    // Opens the address selection as a side effect; no state is emitted.
    override fun apply(intentions: Observable<SelectDeliveryAddressIntention>): ObservableSource<PnDState> {
        // The intention carries no data used here; withLatestFrom supplies the state, and
        // intentions before timeline's first emission are dropped.
        return intentions.withLatestFrom(timeline) { _, pndState ->
            pndState
        }.doOnNext {
            // The driver receives the state's pickupAddress.
            transientViewDriver.selectDeliveryAddress(it.pickupAddress)
        }.flatMap { Observable.empty<PnDState>() }
    }
}
