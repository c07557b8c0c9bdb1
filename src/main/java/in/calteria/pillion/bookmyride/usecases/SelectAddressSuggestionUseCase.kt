/*
 * Turns address-suggestion selections into new BookMyRideState values, routing each selection by
 * whether it carries a ready address or only a place id. Address selections are applied at once
 * against the latest state. Place-id selections first fetch the address through PlacesDriver, and
 * failed lookups are dropped. Both paths publish a PickLocationEvent on their own subject, log an
 * analytics event and reduce the latest state. Every resulting state then hides search results and
 * stops custom location picking.
 */
package `in`.calteria.pillion.bookmyride.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.DismissSearchIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.SelectAddressSuggestionIntention
import `in`.calteria.pillion.bookmyride.adapter.SelectSuggestionEvent
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.choreographer.ClearLocationEvent
import `in`.calteria.pillion.bookmyride.choreographer.LocationType
import `in`.calteria.pillion.bookmyride.choreographer.PickLocationEvent
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import io.reactivex.rxkotlin.zipWith
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject

class SelectAddressSuggestionUseCase(
    private val states: Observable<BookMyRideState>,
    private val dismissSearchIntentions: Observable<DismissSearchIntention>,
    private val placesDriver: PlacesDriver,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val choreographer: BookMyRideChoreographer,
    private val analytics: Analytics,
    private val logger: Logger,
    private val source: String,
    private val funnelId: String?
) : ObservableTransformer<SelectAddressSuggestionIntention, BookMyRideState> {

    /**
     * Fed only by the place-id path, through doAfterNext, so a subscriber sees the event after the
     * matching state has gone downstream. Being a PublishSubject, it gives late subscribers no
     * earlier events.
     */
    private val placeIdPickLocationEventsSubject = PublishSubject.create<PickLocationEvent>()
    /**
     * Fed by the address path before the state is reduced, so a subscriber can see the event
     * before the new state is emitted.
     */
    private val pickLocationEventsSubject = PublishSubject.create<PickLocationEvent>()
    private val clearLocationEvent = PublishSubject.create<ClearLocationEvent>()

    companion object {
        private const val TAG = "SelectAddressSuggestionUseCase"
    }

    /**
     * Both event streams subscribe to the same intentions separately. A selection with both
     * address and placeId set goes down both paths, and one with neither is dropped.
     */
    override fun apply(selectAddressSuggestionIntentions: Observable<SelectAddressSuggestionIntention>)
        : ObservableSource<BookMyRideState> {
        logger.print(TAG, "apply called")

        val addressSelectionEvents = selectAddressSuggestionIntentions
            .map { it.selectSuggestionEvent }
            .filter { it.address != null }
        val placeSelectionEvents = selectAddressSuggestionIntentions
            .map { it.selectSuggestionEvent }
            .filter { it.placeId != null }

        // Each path pairs selections with the latest state through withLatestFrom. A selection
        // arriving before states has emitted anything yields no state and no UI side effects,
        // though its pick event and analytics log still fire.
        return states
            .selectSuggestionWithAddressUseCase(addressSelectionEvents, analytics)
            .mergeWith(
                states.selectSuggestionWithPlaceIdUseCase(placeSelectionEvents,
                    dismissSearchIntentions, placesDriver, analytics
                ))
            .doOnNext {
                logger.print(TAG, "on NEXT.....")
                transientUiDriver.hideSearchResults()
            }
            .doOnNext {
                choreographer.stopPickingCustomLocation()
            }
    }

    private fun logPlaceSelectedEvent(
        event: SelectSuggestionEvent,
        analytics: Analytics,
        address: String?,
        lat: String?,
        lng: String?
    ) {
        // The when is exhaustive over LocationField, so adding a field needs a new event name here
        // before the code compiles.
        val eventName = when (event.field) {
            LocationField.FROM -> "FROM_SELECTED"
            LocationField.WHERE_TO -> "TO_SELECTED"
        }
        analytics.log(
            eventName, "PLP",
            mapOf(Pair("address", address),
                Pair("lat", lat),
                Pair("lng", lng)).addValueNullable(getAnalyticsExtra())
        )
    }

    fun clearLocationEvent(): Observable<ClearLocationEvent>{
        return clearLocationEvent.hide()
    }

    fun pickLocationEvents(): Observable<PickLocationEvent> {
        return pickLocationEventsSubject.hide()
    }

    fun placeIdPickLocationEvents(): Observable<PickLocationEvent> {
        return placeIdPickLocationEventsSubject.hide()
    }

    /**
     * A null funnelId is sent as an empty value, so every entry in the map is non-null.
     */
    private fun getAnalyticsExtra(): Map<String, String> = mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to (funnelId ?: ""),
        "order_tag" to "PILLION",
        "order_subtag" to "PILLION",
        "source_page" to source,
        "landing_page" to "pillion_book_my_ride_page_loaded"
    )

    /**
     * Handles selections whose address is already known, so there is no network step and no
     * cancellation. Each one publishes a pick event, logs analytics, then reduces the latest state
     * with selectAddress.
     */
    private fun Observable<BookMyRideState>.selectSuggestionWithAddressUseCase(
        SelectedSuggestionEvents: Observable<SelectSuggestionEvent>,
        analytics: Analytics
    ): Observable<BookMyRideState> {
        // The address!! calls cannot fail here because apply only passes events whose address is
        // non-null.
        return SelectedSuggestionEvents
            .doOnNext { pickLocationEventsSubject.onNext(
                PickLocationEvent(it.field,
                    it.address!!,
                    LocationType.DEFAULT)
            ) }
            .doOnNext {
                // With a null location, latitude?.toString() is called on null and yields the text
                // "null". For example, the analytics map then holds lat "null" and lng "null"
                // rather than omitting the keys.
                logPlaceSelectedEvent(
                    it,
                    analytics,
                    it.address?.name,
                    it.address?.location?.latitude.toString(),
                    it.address?.location?.longitude.toString()
                ) }
            .doOnNext { logger.print(TAG, "selectSuggestionWithAddressUseCase 1")  }
            .withLatestFrom(this) { next, state ->
                state.selectAddress(next.field, next.address!!)
            }
            .doOnNext { logger.print(TAG, "selectSuggestionWithAddressUseCase 2")  }
    }

    /**
     * Resolves a place id to a NeoAddress before reducing state. switchMap cancels a pending fetch
     * when a newer selection arrives. For example, picking place A and then place B before A's
     * fetch finishes leaves only B's address to reach the state. takeUntil ends a fetch with no
     * output once a dismiss intention fires.
     */
    private fun Observable<BookMyRideState>.selectSuggestionWithPlaceIdUseCase(
        placeSelectionEvents: Observable<SelectSuggestionEvent>,
        dismissSearchIntentions: Observable<DismissSearchIntention>,
        driver: PlacesDriver,
        analytics: Analytics
    ): Observable<BookMyRideState> {
        // Fetch errors become Left values inside the inner stream, so one failed lookup does not
        // terminate the outer chain. The filter below then drops those values, so a failure
        // changes no state and publishes no event.
        return placeSelectionEvents
            .doOnNext { logger.print(TAG, "selectSuggestionWithPlaceIdUseCase 1") }
            .switchMap { event ->
                driver
                    .fetchAddress(event.placeId!!)
                    .toObservable()
                    .takeUntil(dismissSearchIntentions)
                    .doOnNext {  logger.print(TAG, "selectSuggestionWithPlaceIdUseCase 2") }
                    .map { it.right() as Either<Throwable, NeoAddress> }
                    .onErrorReturn { it.left() }
                    // Pair the place selection with its fetched address; only successful lookups are kept below
                    .map { event to it }
            }
            .doOnNext { logger.print(TAG, "selectSuggestionWithPlaceIdUseCase 3") }
            .filter { it.second.isRight() }
            .doOnNext { logger.print(TAG, "selectSuggestionWithPlaceIdUseCase 4") }
            .doAfterNext {
                // The value cast to Either.Right holds because the filter above keeps only Right
                // values.
                placeIdPickLocationEventsSubject.onNext(
                PickLocationEvent(it.first.field,
                    (it.second as Either.Right<NeoAddress>).value,
                    LocationType.DEFAULT)) }
            .doOnNext { logPlaceSelectedEvent(
                    it.first,
                    analytics,
                    (it.second as Either.Right<NeoAddress>).value.name,
                    (it.second as Either.Right<NeoAddress>).value.location.latitude.toString(),
                    (it.second as Either.Right<NeoAddress>).value.location.longitude.toString()
                )}
            .doOnNext { logger.print(TAG, "selectSuggestionWithPlaceIdUseCase 5") }
            .withLatestFrom(this) { next, state ->
                state.reduceUsingSelectedAddress(next.first, next.second)
            }
            .doOnNext { logger.print(TAG, "selectSuggestionWithPlaceIdUseCase 6") }
    }

    /**
     * Only the Right branch is reached along this chain, because Left values are filtered out
     * before withLatestFrom.
     */
    private fun BookMyRideState.reduceUsingSelectedAddress(
        event: SelectSuggestionEvent,
        addressEither: Either<Throwable, NeoAddress>
    ): BookMyRideState = when (addressEither) {
        is Either.Right -> selectAddress(event.field, addressEither.value)
        is Either.Left -> throw NotImplementedError("We are filtering out error states and aren't handling them for now," +
                " replace this block with appropriate state when required.")
    }

}
