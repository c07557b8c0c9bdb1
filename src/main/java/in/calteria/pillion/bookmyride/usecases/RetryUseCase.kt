/*
 * Turns each retry intention into a state by combining it with the latest state. A retry for the
 * pickup field restarts custom pickup picking and toggles the input mode for that field. A retry
 * for any other field returns the state untouched.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.RetryIntention
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class RetryUseCase(private val states: Observable<BookMyRideState>,
                   private val choreographer: BookMyRideChoreographer)
    : ObservableTransformer<RetryIntention, BookMyRideState> {

    private fun fallBackToPickUp(intention: RetryIntention, state: BookMyRideState): BookMyRideState {
        var newState : BookMyRideState = state
        if (intention.locationField == LocationField.FROM) {
            choreographer.startPickingCustomLocation(state.from?.location)
            // This branch is only entered for FROM, so toggleInputMode always receives FROM here.
            newState = newState.toggleInputMode(intention.locationField)
        }
        return newState
    }

    override fun apply(retryIntention: Observable<RetryIntention>): ObservableSource<BookMyRideState> {
        // Retries that arrive before states first emits are dropped by withLatestFrom, and no
        // choreographer call happens for them.
        return retryIntention.withLatestFrom(states, BiFunction<RetryIntention, BookMyRideState, BookMyRideState>
         { intention, state -> fallBackToPickUp(intention, state) })

    }

}
