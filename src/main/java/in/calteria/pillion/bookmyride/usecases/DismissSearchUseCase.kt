/*
 * Clears search results on dismissal by mapping each intention to the latest state with
 * clearResults() applied, emitted as the new state.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.DismissSearchIntention
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class DismissSearchUseCase(
    private val states: Observable<BookMyRideState>
) : ObservableTransformer<DismissSearchIntention, BookMyRideState> {

    override fun apply(
        dismissSearchIntentions: Observable<DismissSearchIntention>
    ): ObservableSource<BookMyRideState> {
        // An intention that arrives before states has emitted anything produces no output, since
        // there is no state yet to combine with.
        return dismissSearchIntentions.withLatestFrom(
            states,
            BiFunction<DismissSearchIntention, BookMyRideState, BookMyRideState> { _, state -> state.clearResults() }
        )
    }
}
