/*
 * Turns each choose-different-location intention into a UI side effect rather than a new state. It
 * pairs the intention with the most recent state and opens the address picker for whichever
 * endpoint is not serviceable. It then logs and completes each item as an empty stream. Intentions
 * that arrive before states has emitted are dropped by withLatestFrom.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.ChooseDifferentLocationIntention
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.Serviceable
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ChooseDifferentLocationUseCase(
    private val states: Observable<BookMyRideState>,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val logger: Logger
) : ObservableTransformer<ChooseDifferentLocationIntention, BookMyRideState> {

    override fun apply(
        chooseDifferentLocationIntentions: Observable<ChooseDifferentLocationIntention>
    ): ObservableSource<BookMyRideState> {
        return chooseDifferentLocationIntentions.withLatestFrom(states)
            .map { it.second }
            .doOnNext {
                // The from-address is checked first, so when both endpoints are NO only the
                // from-address selection opens. When neither is NO, nothing opens, but the log
                // line below still runs.
                when {
                    it.serviceability.fromServiceable == Serviceable.NO -> transientUiDriver.openFromAddressSelection()
                    it.serviceability.whereToServiceable == Serviceable.NO -> transientUiDriver.openWhereToAddressSelection()
                }
            }
            .doOnNext { logger.print(TAG, "chooseDifferentLocationIntentions") }
            // Side effects only; no new state is emitted.
            .flatMap { Observable.empty<BookMyRideState>() }
    }

    companion object {
        private val TAG = ChooseDifferentLocationUseCase::class.java.simpleName
    }
}
