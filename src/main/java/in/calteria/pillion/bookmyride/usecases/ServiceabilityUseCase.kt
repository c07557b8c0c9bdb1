/*
 * Checks whether picked pickup and drop locations are serviceable and turns each answer into an
 * updated BookMyRideState. apply takes the picks made by selecting an address suggestion, merges
 * them with the pick events passed in, and feeds the result to two pipelines, one per
 * LocationField. Each pipeline keeps only its own field's picks and asks ServiceabilityDriver
 * about the coordinates. It turns failures into Either.Left and reduces the answer against the
 * latest state. Unserviceable answers log analytics events and show an error through
 * PricingErrorDriver, except for pickup checks while a custom location is set.
 */
package `in`.calteria.pillion.bookmyride.usecases

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.PricingErrorDriver
import `in`.calteria.pillion.bookmyride.SelectAddressSuggestionIntention
import `in`.calteria.pillion.bookmyride.Serviceable
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.choreographer.LocationType
import `in`.calteria.pillion.bookmyride.choreographer.PickLocationEvent
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.bookmyride.driver.ServiceabilityDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom

/**
 * Reads the latest screen state and pick events from the constructor streams and emits the new
 * states it reduces from them. userId, taskId, source and funnelId only feed analytics parameters.
 */
class ServiceabilityUseCase(
    private val states: Observable<BookMyRideState>,
    private val pickLocationEvents: Observable<PickLocationEvent>,
    private val serviceabilityDriver: ServiceabilityDriver,
    private val logger: Logger,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val taskId: String,
    private val choreographer: BookMyRideChoreographer,
    private val analytics: Analytics,
    private val userId: String,
    private val source: String,
    private val funnelId: String?,
    private val pricingErrorDriver: PricingErrorDriver
) : ObservableTransformer<SelectAddressSuggestionIntention, BookMyRideState> {

    /**
     * Errors become Left values instead of terminating the stream, so a single failed lookup does
     * not end the switchMap pipeline that later picks still use.
     */
    private fun checkServiceability(
        driver: ServiceabilityDriver,
        location: NeoLocation
    ): Observable<Either<Throwable, Boolean>> =
        driver.isServiceable(location.latitude, location.longitude)
            .toObservable()
            .map { it.right() as Either<Throwable, Boolean> }
            .onErrorReturn { it.left() }

    /**
     * Parameters shared by both analytics events. A null funnelId is sent as an empty string.
     */
    private fun getAnalyticsExtra(): Map<String, String> = mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to funnelId.orEmpty(),
        "order_tag" to "PILLION",
        "order_subtag" to "PILLION",
        "source_page" to source,
        "landing_page" to "pillion_book_my_ride_page_loaded"
    )

    /**
     * switchMap drops an unfinished check when a newer pick for the same field arrives, so only
     * the latest location's answer reaches the reducer. withLatestFrom pairs that answer with the
     * most recent state and discards answers that arrive before states has emitted anything.
     */
    private fun isLocationServiceableUseCase(
        states: Observable<BookMyRideState>,
        pickLocationEvents: Observable<PickLocationEvent>,
        locationField: LocationField,
        driver: ServiceabilityDriver
    ): Observable<BookMyRideState> =
        pickLocationEvents
            .filter { it.field == locationField }
            .map { it.address.location }
            .doOnNext { logger.print(TAG, " isLocationServiceableUseCase 1 $it ") }
            .switchMap { checkServiceability(driver, it) }
            .doOnNext { logger.print(TAG, " isLocationServiceableUseCase 2 $it") }
            .withLatestFrom(states) { a, state -> reduceUsingServiceability(state, locationField, a) }

    private fun logPillionModuleErrorMessage(
        userId: String? = null,
        taskId: String? = null,
        errorMessage: String? = null
    ) {
        val extra = mapOf(
            "user_id" to userId,
            "task_id" to taskId,
            "error_message" to errorMessage
        )

        val mergedData = extra.addValueNullable(getAnalyticsExtra())
        analytics.log("pillion_error_message_log", params = mergedData)
    }

    private fun logPillionUnServiceableMessage(
        userId: String? = null,
        dropLat: Double? = null,
        dropLng: Double? = null,
        dropAddress: String? = null,
        type: String?
    ) {

        // toString on a nullable Double or String gives the text "null", so a missing coordinate
        // or address is sent as that text, while userId and type may stay null.
        val extra = mapOf(
            "user_id" to userId,
            "drop_lat" to dropLat.toString(),
            "drop_lng" to dropLng.toString(),
            "drop_address_string" to dropAddress.toString(),
            "type" to type
        )

        getAnalyticsExtra().let {
            analytics.log("pillion_not_servicable_shown", params = extra.addValueNullable(it))
        }
    }

    /**
     * The when is used as an expression without else, so the compiler requires a branch for every
     * LocationField value.
     */
    private fun reduceUsingServiceability(
        state: BookMyRideState,
        field: LocationField,
        a: Either<Throwable, Boolean>
    ): BookMyRideState = when (field) {
        LocationField.FROM -> reduceFromServiceability(state, a)
        LocationField.WHERE_TO -> reduceWhereToServiceability(state, a)
    }

    /**
     * A false answer logs, shows the error, stops custom location picking and resets the field. A
     * Left only marks the field unknown, with no log and no error.
     */
    private fun reduceWhereToServiceability(
        state: BookMyRideState,
        a: Either<Throwable, Boolean>
    ): BookMyRideState = when (a) {
        is Either.Right -> if (a.value) {
            state.locationServiceable(LocationField.WHERE_TO)
        } else {
            logPillionModuleErrorMessage(userId, taskId, "Drop Unserviceable")
            // The coordinates come from the latest state's whereTo, not from the location that was
            // sent to the driver.
            logPillionUnServiceableMessage(
                userId = userId,
                dropLat = state.whereTo?.location?.latitude,
                dropLng = state.whereTo?.location?.longitude,
                dropAddress = state.whereTo?.address,
                type = "drop"
            )
            pricingErrorDriver.showWhereToUnserviceableError(whereToServiceabilityError)
            // Custom picking is stopped before the state is reduced, so the choreographer stops
            // offering custom picks for the rejected drop.
            choreographer.stopPickingCustomLocation()
            val field = LocationField.WHERE_TO
            // The field is set to unknown first, and then its input mode is toggled on that copy
            // of the state.
            state.locationServiceabilityUnknown(field).toggleInputMode(field)
        }
        is Either.Left -> state.locationServiceabilityUnknown(LocationField.WHERE_TO)
    }

    /**
     * When a custom location is set, the answer updates only the custom location's Serviceable
     * flag and leaves the FROM field untouched. For example, Right(false) gives Serviceable.NO
     * with no logging and no error.
     */
    private fun reduceFromServiceability(
        state: BookMyRideState,
        a: Either<Throwable, Boolean>
    ): BookMyRideState = if (state.customLocation == null) {
        when (a) {
            is Either.Right -> if (a.value) {
                state.locationServiceable(LocationField.FROM)
            } else {
                logPillionModuleErrorMessage(userId, taskId, "Pickup Unserviceable")
                // Pickup coordinates reuse the drop_* parameter names and are told apart by type
                // "pickup".
                logPillionUnServiceableMessage(
                    userId = userId,
                    dropLat = state.from?.location?.latitude,
                    dropLng = state.from?.location?.longitude,
                    dropAddress = state.from?.address,
                    type = "pickup"
                )
                pricingErrorDriver.showFromUnserviceableError(fromUnserviceableError)
                // Unlike the drop branch, pickup is marked not serviceable rather than unknown,
                // and the input mode is left as it is.
                state.locationNotServiceable(LocationField.FROM)
            }
            is Either.Left -> state.locationServiceabilityUnknown(LocationField.FROM)
        }
    } else {
        when (a) {
            is Either.Right -> if (a.value)
                state.setCustomLocationServiceability(Serviceable.YES)
            else
                state.setCustomLocationServiceability(Serviceable.NO)
            is Either.Left -> state.setCustomLocationServiceability(Serviceable.UNKNOWN)
        }
    }

    override fun apply(selectAddressSuggestionIntentions: Observable<SelectAddressSuggestionIntention>): ObservableSource<BookMyRideState> {
        // Suggestions without an address are dropped, which makes the !! below non-null.
        // Suggestion picks always carry LocationType.DEFAULT.
        val pickLocationEventsViaSelectSuggestion = (selectAddressSuggestionIntentions.map { it.selectSuggestionEvent })
            .doOnNext { logger.print(TAG, " $it ") }
            .filter { it.address != null }
            .map { PickLocationEvent(it.field, it.address!!, LocationType.DEFAULT) }

        // Both location fields listen to the same combined stream of picked locations
        val combinedPickLocationEvents = Observable.merge(
            pickLocationEventsViaSelectSuggestion,
            pickLocationEvents
        )

        // Each pipeline subscribes to combinedPickLocationEvents on its own, so the suggestion
        // mapping and its log run once per pipeline for every selection.
        return Observable.mergeArray(
            isLocationServiceableUseCase(
                states,
                combinedPickLocationEvents,
                LocationField.FROM, serviceabilityDriver
            ),
            isLocationServiceableUseCase(
                states,
                combinedPickLocationEvents,
                LocationField.WHERE_TO,
                serviceabilityDriver
            )
        )
    }


    companion object {
        private const val TAG = "ServiceabilityUseCase"

        /**
         * A getter with no backing field, so every read builds a new ServerError.
         */
        val fromUnserviceableError get() = ServerErrorResponse.ServerError(
            type = "DROP_UNSERVICEABLE",
            title = "Location not serviceable",
            subtitle = "We are not serviceable yet there, but we will be there soon. Please change your pick up location.",
            imageUrl = "https://cdn.example/tr:n-_announcements/icons/location_error_big.png",
        )

        val whereToServiceabilityError get() = ServerErrorResponse.ServerError(
            type = "DROP_UNSERVICEABLE",
            title = "Location not serviceable",
            subtitle = "We are not serviceable yet there, but we will be there soon. Please change your drop location.",
            imageUrl = "https://cdn.example/tr:n-_announcements/icons/location_error_big.png",
        )
    }
}
