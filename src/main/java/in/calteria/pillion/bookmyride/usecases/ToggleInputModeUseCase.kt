/*
 * Maps toggle input mode intentions onto the latest state. For the where-to field, it stops custom
 * pickup picking and clears the pickup marker. It then returns the state toggled with WHERE_TO.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.ToggleInputModeIntention
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ToggleInputModeUseCase(private val states: Observable<BookMyRideState>,
                             private val logger: Logger,
                             private val choreographer: BookMyRideChoreographer
)
    : ObservableTransformer<ToggleInputModeIntention, BookMyRideState> {
    companion object {
        private const val TAG = "ToggleInputModeUseCase"
    }
    /**
     * Intentions that arrive before states has any value are dropped by withLatestFrom, so neither
     * choreographer call runs for them.
     */
    override fun apply(toggleInputModeIntentions: Observable<ToggleInputModeIntention>): ObservableSource<BookMyRideState> =
            toggleInputModeIntentions.withLatestFrom(states, BiFunction<ToggleInputModeIntention, BookMyRideState, BookMyRideState>
            { toggleInputModeIntention: ToggleInputModeIntention, state: BookMyRideState ->
                if (toggleInputModeIntention.locationField == LocationField.WHERE_TO) {
                    choreographer.stopPickingCustomLocation()
                    choreographer.clearMarkerFromMap(LocationField.FROM)
                } else {
                    TODO("For future maybe")
                }
                // The toggle always passes WHERE_TO rather than the intention's own field.
                state.toggleInputMode(LocationField.WHERE_TO)
            }).doOnNext { logger.print(TAG, "toggleInputModeUseCase") }

}
