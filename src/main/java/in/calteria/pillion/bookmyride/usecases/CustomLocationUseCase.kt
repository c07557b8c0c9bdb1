/*
 * Turns custom-location intentions into BookMyRideState updates by merging four streams: starting
 * a pick, map locations during a pick, confirming and cancelling. Starting a pick records the
 * target field in the shared customLocationField and tells the choreographer to begin. Each map
 * location then updates the state twice: at once with an address built from the location, and
 * again once reverse geocoding returns. Confirmed picks and geocoded addresses are also pushed as
 * PickLocationEvents through pickLocationEvents(). Every stream reads the current state with
 * withLatestFrom, so intentions that arrive before states first emits produce no state.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.base.toNeoAddress
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.CancelPickCustomLocationIntention
import `in`.calteria.pillion.bookmyride.ConfirmCustomLocationIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.PickCustomLocationIntention
import `in`.calteria.pillion.bookmyride.Serviceable
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.choreographer.LocationType
import `in`.calteria.pillion.bookmyride.choreographer.PickLocationEvent
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject

/**
 * source and funnelId are used only to build the analytics extras. The other dependencies are
 * handed to the four streams that apply merges.
 */
class CustomLocationUseCase(
    private val confirmCustomLocationIntentions: Observable<ConfirmCustomLocationIntention>,
    private val cancelPickCustomLocationIntentions: Observable<CancelPickCustomLocationIntention>,
    private val states: Observable<BookMyRideState>,
    private val placesDriver: PlacesDriver,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val choreographer: BookMyRideChoreographer,
    private val analytics: Analytics,
    private val logger: Logger,
    private val source: String,
    private val funnelId: String?
) : ObservableTransformer<PickCustomLocationIntention, BookMyRideState> {

    /**
     * Hot and non-replaying. Events sent before anyone subscribes to pickLocationEvents() are
     * lost.
     */
    private val pickLocationEventsSubject = PublishSubject.create<PickLocationEvent>()

    /**
     * The field whose custom location is currently being picked.
     */
    @Volatile
    private var customLocationField: LocationField = LocationField.FROM

    private fun cancelPickCustomLocationUseCase(
        states: Observable<BookMyRideState>,
        cancelPickCustomLocationIntentions: Observable<CancelPickCustomLocationIntention>,
        choreographer: BookMyRideChoreographer
    ): Observable<BookMyRideState> {
        // The choreographer is stopped in doOnNext, so picking ends just before the cancelled
        // state is passed downstream.
        return cancelPickCustomLocationIntentions
            .withLatestFrom(states, BiFunction<CancelPickCustomLocationIntention, BookMyRideState, BookMyRideState> { _, state -> state })
            .map { it.cancelPickCustomLocation() }
            .doOnNext { _ ->
                choreographer.stopPickingCustomLocation()
                logger.print(TAG, "cancelPickCustomLocationUseCase 1")
            }
    }

    private fun confirmCustomLocationUseCase(
        states: Observable<BookMyRideState>,
        confirmCustomLocationIntentions: Observable<ConfirmCustomLocationIntention>,
        choreographer: BookMyRideChoreographer
    ): Observable<BookMyRideState> {
        // Only the latest state matters here. The confirm intention's payload is discarded by the
        // map that follows.
        return confirmCustomLocationIntentions
            .withLatestFrom(states)
            .map { it.second }
            .doOnNext {
                logger.print(TAG, "confirmCustomLocationUseCase 1")
            }
            .doAfterNext {
                // Requires the latest state to hold a customLocation. If it is null, this throws
                // and the error ends the merged state stream.
                val customLocation = it.customLocation!!
                val pickLocationEvent = PickLocationEvent(
                    customLocation.locationField,
                    customLocation.address,
                    LocationType.CUSTOM
                )
                // Because this runs in doAfterNext, the event goes out only after the confirmed
                // state has been emitted and the choreographer stopped further down.
                pickLocationEventsSubject.onNext(pickLocationEvent)
            }
            .map { it.confirmPickCustomLocation() }
            .doOnNext {
                choreographer.stopPickingCustomLocation()
            }
    }

    private fun startPickingCustomLocationUseCase(
        states: Observable<BookMyRideState>,
        pickCustomLocationIntentions: Observable<PickCustomLocationIntention>,
        choreographer: BookMyRideChoreographer,
        transientUiDriver: BookMyRideTransientUiDriver,
        analytics: Analytics
    ): Observable<BookMyRideState> {
        return pickCustomLocationIntentions
            .map { it.locationField }
            .doOnNext {
                // Logged for every intention, even one that is later dropped by withLatestFrom
                // because no state has arrived yet.
                analytics.log(
                    "SET_CUSTOM_LOCATION_ACCESSED",
                    "PLP",
                    getAnalyticsExtra()
                )
            }
            .doOnNext {
                logger.print(TAG, "startPickingCustomLocationUseCase 1")
            }
            .withLatestFrom(states)
            .doOnNext {
                // Runs only once a state is available, unlike the analytics call above.
                transientUiDriver.hideSearchResults()
            }
            .doOnNext {
                logger.print(TAG, "startPickingCustomLocationUseCase 2")
            }
            .doOnNext { pair ->
                val field = pair.first
                val state = pair.second
                // Must be set before the choreographer starts, so that the map locations that
                // follow are applied to this field.
                customLocationField = field
                // Null when the field has no value yet. The choreographer then receives null as
                // the starting location.
                val location = state[field]?.location
                choreographer.startPickingCustomLocation(location)
            }
            // Side effects only; this stream never emits a state.
            .flatMap { Observable.empty<BookMyRideState>() }
    }

    private fun pickCustomLocationFromMapUseCase(
        states: Observable<BookMyRideState>,
        customLocations: Observable<NeoLocation>,
        cancelPickCustomLocationIntentions: Observable<CancelPickCustomLocationIntention>,
        placesDriver: PlacesDriver
    ): Observable<BookMyRideState> {
        // Gives immediate feedback from the raw map location. The previous serviceability is kept,
        // or UNKNOWN if there is no custom location yet.
        val fromLocation =
            customLocations
                .withLatestFrom(states,
                    BiFunction<NeoLocation, BookMyRideState, BookMyRideState> { location, state ->
                        state.pickCustomLocation(
                            customLocationField,
                            location.toNeoAddress()
                        )
                            .setCustomLocationServiceability(
                                state.customLocation?.serviceable ?: Serviceable.UNKNOWN
                            )
                    })
        val fromAddress = customLocations
            .switchMap {
                // switchMap discards an earlier lookup when a newer location arrives. takeUntil
                // drops a result that comes back after the user cancels. Each lookup subscribes to
                // the cancel stream separately.
                placesDriver.reverseGeoCode(it).toObservable().takeUntil(
                    cancelPickCustomLocationIntentions
                )
            }
            .doOnNext { address ->
                logger.print(TAG, "pickCustomLocationFromMapUseCase 1 $address")
            }
            .doAfterNext {
                // Published after the geocoded state has been emitted downstream. Listeners
                // therefore see the event only once the state already carries this address.
                pickLocationEventsSubject.onNext(
                    PickLocationEvent(
                        customLocationField,
                        it,
                        LocationType.CUSTOM
                    )
                )
            }
            .withLatestFrom(states,
                BiFunction<NeoAddress, BookMyRideState, BookMyRideState> { address, state ->
                    state.pickCustomLocation(customLocationField, address)
                        .setCustomLocationServiceability(
                            state.customLocation?.serviceable
                                ?: Serviceable.UNKNOWN
                        )
                })

        // For one map location, both branches emit a state. The geocoded one replaces the address
        // built from raw coordinates whenever it arrives.
        return Observable.merge(fromLocation, fromAddress)
    }

    override fun apply(pickCustomLocationIntentions: Observable<PickCustomLocationIntention>): ObservableSource<BookMyRideState> {
        // states is subscribed to once per withLatestFrom and cancelPickCustomLocationIntentions
        // by two branches. These sources must tolerate several subscribers.
        return Observable.merge(
            startPickingCustomLocationUseCase(
                states,
                pickCustomLocationIntentions,
                choreographer,
                transientUiDriver,
                analytics
            ),
            pickCustomLocationFromMapUseCase(
                states,
                choreographer.customLocations(),
                cancelPickCustomLocationIntentions,
                placesDriver
            ),
            confirmCustomLocationUseCase(
                states,
                confirmCustomLocationIntentions,
                choreographer
            ),
            cancelPickCustomLocationUseCase(
                states,
 cancelPickCustomLocationIntentions,
                choreographer
            )
        )
    }

    fun pickLocationEvents(): Observable<PickLocationEvent> {
        // hide() stops callers from casting the result back to the subject and emitting into it.
        return pickLocationEventsSubject.hide()
    }

    /**
     * A null funnelId is sent as an empty string, so every key is always present.
     */
    private fun getAnalyticsExtra(): Map<String, String> {
        return mapOf(
            "global_tag" to "Pillion",
            "funnel_id" to (funnelId ?: ""),
            "order_tag" to "PILLION",
            "order_subtag" to "PILLION",
            "source_page" to source,
            "landing_page" to "pillion_book_my_ride_page_loaded")
    }

    companion object {
        private const val TAG = "CustomLocationUseCase"
    }
}
