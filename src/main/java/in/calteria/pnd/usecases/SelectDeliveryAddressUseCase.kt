package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.SelectDeliveryAddressIntention
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import pf.l_2
import pf.q_2
import pf.r_2

class SelectDeliveryAddressUseCase(
    private val timeline: l_2<PnDState>,
    private val transientViewDriver: PnDTransientViewDriver
) : r_2<SelectDeliveryAddressIntention, PnDState> {
    // Opens the address selection as a side effect; no state is emitted.
    override fun apply(intentions: l_2<SelectDeliveryAddressIntention>): q_2<PnDState> {
        // The intention carries nothing used; only the latest state matters.
        return intentions.withLatestFrom(timeline) { _, pndState ->
            pndState
        }.doOnNext {
            // The pickup address from that state is passed to the address selection.
            transientViewDriver.selectDeliveryAddress(it.pickupAddress)
        }.flatMap { l_2.empty<PnDState>() }
    }
}
