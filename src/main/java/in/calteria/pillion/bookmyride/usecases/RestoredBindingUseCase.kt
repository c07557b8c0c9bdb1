/*
 * Watches lifecycle bindings, keeps only RESTORED events, and pairs each one with the most recent
 * value from the states stream. If that state was in pickup (FROM) input mode, the choreographer
 * is asked to resume custom location picking from the stored pickup location. The state itself is
 * passed on unchanged.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class RestoredBindingUseCase(
        private val states: Observable<BookMyRideState>,
        private val bookMyRideChoreographer: BookMyRideChoreographer,
        private val logger: Logger
) : ObservableTransformer<Binding, BookMyRideState> {
    companion object {
        private const val TAG = "RestoredBindingUseCase"
    }

    /*
       If restored while the pickup location is being entered,
       start picking the custom pickup location again
    */
    override fun apply(bindings: Observable<Binding>): ObservableSource<BookMyRideState> {
        // This runs once, when apply composes the transformer, not once per emitted binding.
        logger.print(TAG, "apply called")
        return bindings
                .filter { it == Binding.RESTORED }
                .map { it }
                .withLatestFrom(states, BiFunction<Binding, BookMyRideState, BookMyRideState>
                 { binding: Binding, state: BookMyRideState ->
                    if (state.currentInputMode == LocationField.FROM) {
                        bookMyRideChoreographer.startPickingCustomLocation(state.from?.location)
                    }
                    state
                }).doOnNext { logger.print(TAG, "onNExt") }
    }
}
