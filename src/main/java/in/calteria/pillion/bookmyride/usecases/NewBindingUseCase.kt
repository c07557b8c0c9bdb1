/*
 * Turns each NEW binding into screen states from two sources: one state built from the screen data
 * given at construction, and one that adds fetched insurance data to the latest state. apply
 * merges both streams. While the initial state is built, side events go out through two
 * PublishSubjects: a pick-location event for the from address on every built state, and a
 * toggle-input event when the screen data has a parent task id. PublishSubject does not replay, so
 * a consumer must subscribe to pickLocationEvents and toggleInputEvents before the transformed
 * stream emits, or it misses those events.
 */
package `in`.calteria.pillion.bookmyride.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.BookMyRideScreenData
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.PillionEspressoApi
import `in`.calteria.pillion.bookmyride.Serviceability
import `in`.calteria.pillion.bookmyride.Serviceable
import `in`.calteria.pillion.bookmyride.choreographer.LocationType
import `in`.calteria.pillion.bookmyride.choreographer.PickLocationEvent
import `in`.calteria.pillion.insurance.PillionInsuranceResponse

class NewBindingUseCase(
    private val screenData: BookMyRideScreenData,
    private val states: Observable<BookMyRideState>,
    private val logger: Logger,
    private val pillionEspressoApi: PillionEspressoApi
) : ObservableTransformer<Binding, BookMyRideState> {
    /**
     * A failed fetch (Left) leaves the state as it is; a Right applies the response through
     * setInsuranceData.
     */
    private fun displayInsuranceText(
        either: Either<Throwable, PillionInsuranceResponse>,
        state: BookMyRideState
    ): BookMyRideState {
        return when (either) {
            is Either.Left -> state
            is Either.Right<PillionInsuranceResponse> -> state.setInsuranceData(either.value)
        }
    }

    /**
     * switchMap drops the result of an earlier request when a newer NEW binding arrives.
     * withLatestFrom drops a result if states has not emitted yet.
     */
    private fun getInsuranceData(bindings: Observable<Binding>): Observable<BookMyRideState> {
        return bindings
            .filter { it == Binding.NEW }
            .switchMap { getInsuranceDataObservable() }
            .withLatestFrom(states)
            .map {
                val (either, state) = it
                displayInsuranceText(either, state)
            }
    }

    private fun getInsuranceDataObservable():
            Observable<Either<Throwable, PillionInsuranceResponse>> {
        // onErrorReturn turns an API error into a Left, so one failed call does not end the merged
        // state stream. The cast widens the Right to the declared Either type.
        return pillionEspressoApi.getInsuranceText()
            .toObservable()
            .map { it.right() as Either<Throwable, PillionInsuranceResponse> }
            .onErrorReturn { it.left() }
    }


    /**
     * When parentTaskId is non-null, the from location goes out on the toggle stream and the state
     * starts in FROM input mode. Otherwise the state keeps its default input mode.
     */
    private fun toBookMyRideState(data: BookMyRideScreenData): BookMyRideState {
        val serviceables = Serviceability(data.isFromServiceable.toServiceable(), data.isWhereToServiceable.toServiceable())
        var state = BookMyRideState(data.currentLocation, data.from, data.whereTo, serviceability = serviceables)
        data.parentTaskId?.let {
            toggleInputEventsSubject.onNext(data.from.location)
            state = state.copy(currentInputMode = LocationField.FROM)
        }
        return state
    }


    /**
     * Maps a nullable flag to three values: null gives UNKNOWN, true gives YES, false gives NO.
     */
    private fun Boolean?.toServiceable() = if (this != null) {
        if (this ) Serviceable.YES else Serviceable.NO
    } else
        Serviceable.UNKNOWN

    override fun apply(bindings: Observable<Binding>): ObservableSource<BookMyRideState> {
        logger.print(TAG, "apply called")
        val insuranceData =  getInsuranceData(bindings)
        // Every NEW binding rebuilds the state from the same screenData. Repeated NEW bindings
        // therefore emit equal states and repeat the side events.
        val newBindings = bindings
            .filter { it == Binding.NEW }
            .map { toBookMyRideState(screenData) }
            .doOnNext {
                // Announces the initial from address as a DEFAULT pick in the FROM field.
                pickLocationEventsSubject.onNext(
                    PickLocationEvent(
                        field = LocationField.FROM,
                        address = it.from!!,
                        locationType = LocationType.DEFAULT
                    )
                )
                logger.print(TAG,"on Next...")
            }
        // The insurance state comes from an async call and latest states, so it usually arrives
        // after the initial state.
        return Observable.mergeArray(newBindings, insuranceData)
    }


    /**
     * hide() hands consumers a read-only Observable, so only this class can push events.
     */
    private val pickLocationEventsSubject = PublishSubject.create<PickLocationEvent>()

    fun pickLocationEvents(): Observable<PickLocationEvent> =
        pickLocationEventsSubject.hide()

    private val toggleInputEventsSubject = PublishSubject.create<NeoLocation>()
    fun toggleInputEvents(): Observable<NeoLocation> = toggleInputEventsSubject.hide()

    companion object {
        private const val TAG = "NewBindingUseCase"
    }
}
