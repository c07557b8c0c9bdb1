/*
 * Turns each back press into the next booking state by pairing it with the latest state, and keeps
 * nothing of its own between presses. Only a press while the pickup field is active and the
 * booking is not in flight resets the map through the choreographer and moves input to the drop
 * field.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BackPressIntention
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.BookMyRideStatus
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Do note this class is stateless
 * Its just a function which transform
 */
internal class BackPressUseCase(
    private val states: Observable<BookMyRideState>,
    private val choreographer: BookMyRideChoreographer
) : ObservableTransformer<BackPressIntention, BookMyRideState> {

    private fun backPressOnFromState(state: BookMyRideState): BookMyRideState {
        // While in flight, the state is returned unchanged and no map calls run.
        return if (
            state.bookMyRideStatus == BookMyRideStatus.IN_FLIGHT
        ) {
            state
        } else {
            choreographer.displayGhostRunners()
            choreographer.stopDropEnteredAnimation()
            choreographer.stopPickingCustomLocation()

            choreographer.clearMarkerFromMap(LocationField.FROM)

            state.toggleInputMode(LocationField.WHERE_TO)
                .cancelPickCustomLocation()
        }
    }

    private fun getNextState(state: BookMyRideState): BookMyRideState = if (state.currentInputMode == LocationField.FROM) {
        backPressOnFromState(state)
    } else {
        state
    }

    /**
     * Presses that arrive before states has emitted once are dropped by withLatestFrom.
     */
    override fun apply(backPRessIntentions: Observable<BackPressIntention>): ObservableSource<BookMyRideState> = backPRessIntentions
        .withLatestFrom(states, { backPress, state ->
            getNextState(state)
        })
}
