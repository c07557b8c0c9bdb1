package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.ChooseDifferentLocationIntention
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.Serviceable
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import app.rx.b_2
import pf.l_2
import pf.q_2
import pf.r_2

class ChooseDifferentLocationUseCase(
    private val states: l_2<BookMyRideState>,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val logger: Logger
) : r_2<ChooseDifferentLocationIntention, BookMyRideState> {

    override fun apply(
        chooseDifferentLocationIntentions: l_2<ChooseDifferentLocationIntention>
    ): q_2<BookMyRideState> {
        // Only the state half of each pair is read; the intention itself carries no data used
        // here.
        return b_2.a(chooseDifferentLocationIntentions, states)
            .map { it.second }
            .doOnNext {
                // The from address is checked first, so when both ends are unserviceable only the
                // from-address picker opens; when both are serviceable nothing opens.
                when {
                    it.serviceability.fromServiceable == Serviceable.NO -> transientUiDriver.openFromAddressSelection()
                    it.serviceability.whereToServiceable == Serviceable.NO -> transientUiDriver.openWhereToAddressSelection()
                }
            }
            .doOnNext { logger.print(TAG, "chooseDifferentLocationIntentions") }
            // Side effects only; no new state is emitted.
            .flatMap { l_2.empty<BookMyRideState>() }
    }

    companion object {
        private val TAG = ChooseDifferentLocationUseCase::class.java.simpleName
    }
}
