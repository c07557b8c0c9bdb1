/*
 * Handles a cancelled ride by clearing the pickup marker, stopping custom location picking, and
 * returning the latest state switched to where-to input mode. When that state holds a current
 * address, the address is also published to a subject that others read through
 * selectRecentLocationEvent.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.RideCancelledIntention
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.BiFunction

class RideCancelledUseCase(private val states: Observable<BookMyRideState>,
                           private val choreographer: BookMyRideChoreographer)
    : ObservableTransformer<RideCancelledIntention, BookMyRideState> {

    /**
     * A PublishSubject has no replay, so subscribers only see addresses published after they
     * subscribe.
     */
    private val rideCancelledEventsSubject = PublishSubject.create<NeoAddress>()


    private fun resetPickupToCurrentLocation(state: BookMyRideState)= state.copy(current = state.current,
                            currentInputMode = LocationField.WHERE_TO)

    override fun apply(retryIntention: Observable<RideCancelledIntention>): ObservableSource<BookMyRideState> {
        return retryIntention.withLatestFrom(states, BiFunction<RideCancelledIntention, BookMyRideState, BookMyRideState>
         { _, state ->
                    choreographer.clearMarkerFromMap(LocationField.FROM)
                    choreographer.stopPickingCustomLocation()
                    // The run block only executes for a non-null current, so a null address never
                    // reaches the subject.
                    state.current?.run {
                        rideCancelledEventsSubject.onNext(state.current)
                    }
                    resetPickupToCurrentLocation(state)
                })

    }

    /**
     * hide() exposes the subject as a plain Observable, so callers can read events but cannot push
     * into it.
     */
    fun selectRecentLocationEvent(): Observable<NeoAddress> = rideCancelledEventsSubject.hide()

}
