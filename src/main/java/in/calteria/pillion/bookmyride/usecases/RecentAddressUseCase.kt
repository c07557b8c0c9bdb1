/*
 * Turns each chosen recent address into a new state that selects that address in the chosen field,
 * based on the latest state. Each chosen address also publishes a CUSTOM pick-location event. A
 * WHERE_TO choice also starts the drop animation on the choreographer and switches input back to
 * FROM.
 */
package `in`.calteria.pillion.bookmyride.usecases

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import `in`.calteria.pillion.base.toNeoLocation
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.ChooseRecentAddressIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.choreographer.LocationType
import `in`.calteria.pillion.bookmyride.choreographer.PickLocationEvent

class RecentAddressUseCase(
    private val states: Observable<BookMyRideState>,
    private val choreographer: BookMyRideChoreographer
) : ObservableTransformer<ChooseRecentAddressIntention, BookMyRideState> {

    override fun apply(chooseRecentAddressIntention: Observable<ChooseRecentAddressIntention>):
            ObservableSource<BookMyRideState> {
        return chooseRecentAddressIntention
            .doAfterNext {
                pickLocationEventsSubject.onNext(
                    PickLocationEvent(
                        field = it.chooseRecentAddressEvent.locationField,
                        address = it.chooseRecentAddressEvent.address,
                        locationType = LocationType.CUSTOM
                    )
                )
            }
            .withLatestFrom(states) { recentAddressIntention, state ->
                if (recentAddressIntention.chooseRecentAddressEvent.locationField == LocationField.WHERE_TO) {
                    // Skipped if the state has no from address yet.
                    state.from?.let { from ->
                        choreographer.showDropEnteredAnimation(
                            recentAddressIntention.chooseRecentAddressEvent.address.toNeoLocation(),
                            from.location
                        )
                    }
                    // After a drop address is chosen, input mode returns to FROM before the
                    // address is stored in the WHERE_TO field.
                    state.toggleInputMode(LocationField.FROM)
                        .selectAddress(
                            recentAddressIntention.chooseRecentAddressEvent.locationField,
                            recentAddressIntention.chooseRecentAddressEvent.address
                        )
                } else {
                    // Any other field stores the address without changing the input mode.
                    state.selectAddress(
                        recentAddressIntention.chooseRecentAddressEvent.locationField,
                        recentAddressIntention.chooseRecentAddressEvent.address
                    )
                }
            }
    }

    /**
     * PublishSubject does not replay, so only subscribers present at the time of a choice get its
     * event.
     */
    private val pickLocationEventsSubject = PublishSubject.create<PickLocationEvent>()
    fun selectRecentLocationEvent(): Observable<PickLocationEvent> =
        pickLocationEventsSubject.hide()

}
