/*
 * Turns book-ride taps into a stream of booking states. Each tap is paired with the latest state,
 * dropped if fields are missing, logged and shared. One branch emits an in-progress state at once.
 * The other builds a final-confirmation request, calls the pricing API, and maps the result to a
 * succeeded or failed state. On success it also clears the drop field and opens the ride-charges
 * screen. On failure it routes the server error type to the pricing error driver. Source and
 * funnel id are held in mutable fields, rewritten on every request and read by every analytics
 * log.
 */
package `in`.calteria.pillion.bookmyride.usecases

import android.annotation.SuppressLint
import app.error.ServerErrorParser
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.base.toPillionLocationDetails
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.BookRideIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.PricingErrorDriver
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.choreographer.ClearLocationEvent
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingRequest
import `in`.calteria.pillion.bookmyride.http.Location
import `in`.calteria.pillion.bookmyride.http.PillionPricingResponse
import `in`.calteria.pillion.bookmyride.http.TaskSpansAcrossCitiesError
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.BookingReason
import `in`.calteria.pillion.ridecharges.RideCharges
import `in`.calteria.pillion.ridecharges.RideChargesScreenData
import `in`.calteria.pnd.http.AnalyticsData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Holds the fixed dependencies for one booking flow. The per-call inputs (user, task, API,
 * drivers, analytics) are passed to networkCallOnValidStates rather than stored.
 */
class NetworkCall(
    private val rideChargesLocaleStringsConfig: RideChargesScreen?,
    private val fraudDetection: String?,
    private val logger: Logger,
    private val TAG: String,
    private val clearLocationEvent: PublishSubject<ClearLocationEvent>,
    private val pricingErrorDriver: PricingErrorDriver
) {
    /**
     * Logs creation under the given tag, so each instance can be told apart in the log output.
     */
    init {
        logger.print(TAG, "init")
    }

    /**
     * Written only by getFinalEtaAndPricingRequest, so analytics logged before the first request
     * carries the initial values. After that it carries whatever the latest request set.
     */
    private var source : String = ""
    private var funnelId: String ?= null
    /**
     * Builds a new map on each call, so every log picks up the current source and funnelId. A null
     * funnelId becomes an empty string here.
     */
    private fun getAnalyticsExtra() : Map<String, String> = mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to funnelId.orEmpty(),
        "order_tag" to "PILLION",
        "order_subtag" to "Pillion",
        "source_page" to source,
    )

    /**
     * Besides building the request, this stores source and funnelId for later analytics. Both FROM
     * and WHERE_TO must be set, or the !! throws. It runs in a plain map before the API call,
     * outside the onErrorReturn wrapper, so such a throw would end the stream with an error
     * instead of becoming a Left.
     */
    private fun getFinalEtaAndPricingRequest(taskId: String, state: BookMyRideState, parentTaskId: String?, source: String, funnelId: String?): FinalEtaAndPricingRequest {
        this.source = source
        this.funnelId = funnelId
        return FinalEtaAndPricingRequest(
            action = "final_confirmation",
            taskId = taskId,
            pickupDetails = Location(state.get(LocationField.FROM)!!.toPillionLocationDetails()),
            deliveryDetails = Location(state.get(LocationField.WHERE_TO)!!.toPillionLocationDetails()),
            parentTaskId = parentTaskId,
            analyticsData = AnalyticsData(funnelId.orEmpty(), "PILLION", "PILLION", "Pillion")
        )
    }

    /**
     * The total is the rupee sign plus the amount truncated by toInt, so 149.9 shows as "₹149".
     * The breakdown is always empty, and missing terms and conditions become an empty string.
     */
    private fun PillionPricingResponse.getRideCharges(): RideCharges = RideCharges(
        total = "₹" + invoice.totalAmount.value.toInt(),
        actualTotal = checkoutScreenData?.totalAmountStrikedText,
        breakdown = emptyList(),
        termsAndConditions = invoice.pricing.pricingItemWithBreakDown?.termsAndCondition ?: "",
        invoice = invoice,
    )

    /**
     * Combines the stored locale strings with the response and the state into the payload for the
     * ride-charges screen. The trip comes from getTrip and the charges from getRideCharges.
     */
    private fun getRideChargesScreenData(
        userId: String,
        taskId: String,
        bookingReason: BookingReason,
        state: BookMyRideState,
        response: PillionPricingResponse,
        source: String,
        funnelId: String?,
    ) : RideChargesScreenData {
        return RideChargesScreenData(
            taskId = taskId,
            trip = getTrip(userId, state, response),
            rideCharges = response.getRideCharges(),
            paymentDescriptors = response.paymentDescriptors,
            etaRefreshTtl = response.etaRefreshTtl,
            reason = bookingReason,
            rideChargesScreenLocaleConfig = rideChargesLocaleStringsConfig,
            invoiceId = response.invoiceId,
            source = source,
            funnelId = funnelId
        )
    }

    /**
     * Mutates the given request by attaching the fraud data before sending it. Success is wrapped
     * as Right, and any error from the call becomes Left via onErrorReturn. Because of that
     * wrapping, a failed call emits a value instead of terminating the switchMap chain, so later
     * taps can still trigger new calls.
     */
    private fun getRideEtaAndPricing(
        request: FinalEtaAndPricingRequest,
        pillionApi: PillionApi
    ): Observable<Either<Throwable, PillionPricingResponse>> {
        request.fraudData = fraudDetection
        return pillionApi.getFinalEtaAndPricing(request).toObservable().map {
            it.right() as Either<Throwable, PillionPricingResponse>
        }.onErrorReturn { it.left() }
    }

    /**
     * Both state.from and state.whereTo must be non-null, otherwise the !! throws. The ETA comes
     * from the response's initial ETA.
     */
    private fun getTrip(userId: String, state: BookMyRideState, response: PillionPricingResponse) : Trip {
        // No distance is set here. The price itself travels in rideCharges.
        return Trip(
            userId = userId,
            fromAddress = state.from!!,
            whereToAddress = state.whereTo!!,
            etaInSeconds = response.initialEtaInSeconds
        )
    }

    /**
     * A missing address or coordinate yields a null map value, because the safe calls cover
     * toString.
     */
    private fun BookMyRideState.logBookingEvent(
        analytics: Analytics
    ) {
        val params = mapOf(
            "From_Address" to from?.address,
            "From_Lat" to from?.location?.latitude?.toString(),
            "From_Long" to from?.location?.longitude?.toString(),
            "To_Address" to whereTo?.address,
            "To_Lat" to whereTo?.location?.latitude?.toString(),
            "To_Long" to whereTo?.location?.longitude?.toString()
        ).addValueNullable(getAnalyticsExtra())

        analytics.
        log(
            name = "BOOK_RIDE_TAPPED", value = "PLP",
            params = params
        )
    }

    /**
     * Here toString is called on the nullable latitude and longitude themselves. Kotlin therefore
     * writes the text "null" when the drop location is missing, unlike logBookingEvent. The type
     * argument lets pickup and cross-city errors share this event name.
     */
    private fun logPillionDropUnServiceableMessage(userId: String?, state: BookMyRideState, analytics: Analytics, type: String?){
        val params = mapOf(
            "user_id" to userId,
            "drop_lat" to state.whereTo?.location?.latitude.toString(),
            "drop_lng" to state.whereTo?.location?.longitude.toString(),
            "drop_address_string" to state.whereTo?.address,
            "type" to type
        ).addValueNullable(getAnalyticsExtra())!!
        analytics.
        log(
            "pillion_not_servicable_shown",
            params = params
        )
    }

    /**
     * Every field defaults to null, so callers can pass only what they have. The shared analytics
     * extras are merged in before logging.
     */
    private fun logPillionModuleErrorMessage(userId: String? = null, taskId: String? = null, errorMessage: String? = null, analytics: Analytics){
        val params = mapOf(
            "user_id" to userId,
            "task_id" to taskId,
            "error_message" to errorMessage
        ).addValueNullable(getAnalyticsExtra())!!
        analytics.log(
            name = "pillion_error_message_log",
            params = params
        )
    }

    /**
     * The receiver is the full state stream. Each valid tap becomes a request, and switchMap
     * cancels any in-flight call when a newer tap arrives, so only the latest response is handled.
     * The response is paired with the latest state at the time the response arrives, not the state
     * that triggered the tap. Side effects run first, then the pair is reduced to a succeeded or
     * failed state.
     */
    @SuppressLint("CheckResult")
    private fun Observable<BookMyRideState>.networkCallUseCase(
        userId: String,
        taskId: String,
        bookingReason: BookingReason,
        parentTaskId: String?,
        pillionApi: PillionApi,
        transientUiDriver: BookMyRideTransientUiDriver,
        analytics: Analytics,
        validBookMyRideEvents: Observable<BookMyRideState>,
        bookMyRideLoadingStates: Observable<BookMyRideState>,
        source: String,
        funnelId: String?
    ): Observable<BookMyRideState> {

        // The numbered log prints trace each stage of the request path: tap, built request,
        // response.
        val bookMyRideNetworkStates = validBookMyRideEvents.doOnNext {
            logger.print(TAG, "bookMyRideNetworkStates " + 1)
        }.map { state ->
            getFinalEtaAndPricingRequest(taskId, state, parentTaskId, source, funnelId)

        }.doOnNext {
            logger.print(TAG, "bookMyRideNetworkStates " + 2 + " $it")
        }.switchMap { request ->
            getRideEtaAndPricing(request, pillionApi)
        }.doOnNext {
            logger.print(TAG, "bookMyRideNetworkStates " + 3 + " $it")

        }.withLatestFrom(this, { response, state ->
            Pair(response, state) })
            .doOnNext { (response, state) ->
                sideEffectResponseEither(state, userId, taskId, bookingReason, response, transientUiDriver, analytics, source, funnelId)
            }
            .doOnNext {

                logger.print(TAG, "bookMyRideNetworkStates")

            }.map { (responseEither, state) ->
                when (responseEither) {
                    is Either.Left -> handleConfirmBookingFailure(responseEither, state, userId, taskId, analytics)
                    is Either.Right -> state.bookMyRideSucceeded()
                }
            }

        // Merging lets the in-progress state reach subscribers as soon as a tap is accepted. The
        // network result follows later on the same stream.
        return Observable.merge(
            bookMyRideLoadingStates,
            bookMyRideNetworkStates
        )
    }

    /**
     * Only an HttpException whose body ServerErrorParser turns into an error object is matched by
     * type. Inside run, this is the parsed error, which is handed to the driver, while
     * this@reduceGenericError is the state. The two unserviceable cases mark one field not
     * serviceable and the other serviceable, for example PICKUP_UNSERVICEABLE flags FROM and
     * clears WHERE_TO. If parsing yields null, or the throwable is not an HttpException, the chain
     * evaluates to null and the invoked fallback lambda applies.
     */
    private fun BookMyRideState.reduceGenericError(
        t: Throwable,
        userId: String?,
        taskId: String?,
        analytics: Analytics
    ): BookMyRideState {
        return when {
            t is HttpException -> {
                ServerErrorParser.parse(t)?.error?.run {
                    when (type) {
                        "PICKUP_UNSERVICEABLE" -> {
                            logPillionModuleErrorMessage(userId, taskId, "PICKUP_UNSERVICEABLE", analytics)
                            logPillionDropUnServiceableMessage(userId, this@reduceGenericError, analytics, "PICKUP_UNSERVICEABLE")
                            pricingErrorDriver.showFromUnserviceableError(this)
                            locationNotServiceable(LocationField.FROM).locationServiceable(LocationField.WHERE_TO).bookMyRideFailed()
                        }
                        "DROP_UNSERVICEABLE" -> {
                            logPillionModuleErrorMessage(userId, taskId, "DROP_UNSERVICEABLE", analytics)
                            logPillionDropUnServiceableMessage(userId, this@reduceGenericError, analytics, "DROP_UNSERVICEABLE")
                            pricingErrorDriver.showWhereToUnserviceableError(this)
                            locationServiceable(LocationField.FROM).locationNotServiceable(LocationField.WHERE_TO).bookMyRideFailed()
                        }
                        "TASK_SPAN_ACCROSS_CITIES" -> {
                            logPillionModuleErrorMessage(userId, taskId, "TASK_SPAN_ACCROSS_CITIES", analytics)
                            logPillionDropUnServiceableMessage(userId, this@reduceGenericError, analytics, "TASK_SPAN_ACCROSS_CITIES")
                            pricingErrorDriver.showInterCityError(this)
                            // The subtitle falls back to an empty string because the error info
                            // takes a non-null subtitle, while the title is passed as is.
                            taskSpansAcrossCities(
                                TaskSpansAcrossCitiesError.ErrorInfo(
                                    title = title,
                                    subtitle = subtitle.orEmpty()
                                )
                            ).bookMyRideFailed()
                        }
                        "INVALID_TIMINGS" -> {
                            pricingErrorDriver.showInvalidTimingError(this)
                            bookMyRideFailed()
                        }

                        "ExactLocationError" -> {
                            pricingErrorDriver.showExactLocationError(this)
                            bookMyRideFailed()
                        }

                        "RainError" -> {
                            pricingErrorDriver.showRainModeError(this)
                            bookMyRideFailed()
                        }

                        else -> {
                            pricingErrorDriver.showUnknownErrorAndRetry()
                            bookMyRideFailed()
                        }
                    }
                }
            }
            else -> null
        } ?: {
            // Non-HTTP failures and responses without a parsable error fall back to a generic retry prompt
            pricingErrorDriver.showUnknownErrorAndRetry()
            bookMyRideFailed()
        }()
    }

    /**
     * A failure only logs the throwable's message here, and the UI reaction happens later in
     * reduceGenericError. A success clears the drop field, navigates, and logs the ETA-shown event
     * with an empty eta value.
     */
    private fun sideEffectResponseEither(
        state: BookMyRideState,
        userId: String,
        taskId: String, bookingReason: BookingReason,
        responseEither: Either<Throwable, PillionPricingResponse>,
        transientUiDriver: BookMyRideTransientUiDriver,
        analytics: Analytics,
        source: String,
        funnelId: String?
    ) {
        when (responseEither) {
            is Either.Left -> {
                logPillionModuleErrorMessage(userId, taskId, "Booking failed. Try again later. ${responseEither.value.message}", analytics)
            }
            is Either.Right -> {
                // The state argument was captured before this event is emitted. The screen data
                // below therefore still uses the drop address the request was priced with.
                clearLocationEvent.onNext(ClearLocationEvent(LocationField.WHERE_TO))
                transientUiDriver.gotoRideChargesScreen(
                    getRideChargesScreenData(userId, taskId, bookingReason, state, responseEither.value, source, funnelId)
                )
                val params = mapOf(
                    "taskId" to taskId,
                    "eta" to ""
                ).addValueNullable(getAnalyticsExtra())
                analytics.log(
                    name = "Pillion_pickup_eta_shown",
                    value = "PCP",
                    params = params
                )
            }
        }
    }

    /**
     * This is a function which returns the observable of state which represent a particular BookRideIntention
     */
    fun networkCallOnValidStates(
        bookRideIntentions: Observable<BookRideIntention>,
        states: Observable<BookMyRideState>,
        userId: String,
        taskId: String,
        bookingReason: BookingReason,
        parentTaskId: String?,
        pillionApi: PillionApi,
        transientUiDriver: BookMyRideTransientUiDriver,
        analytics: Analytics,
        choreographer: BookMyRideChoreographer,
        source: String,
        funnelId: String?
    ): Observable<BookMyRideState> {
        // Each tap is sampled with the most recent state, so taps that arrive before any state are
        // dropped. share gives the loading branch and the network branch one upstream
        // subscription. Without it, the booking analytics event and this log would fire once per
        // subscriber for every tap.
        val validBookMyRideEvents = bookRideIntentions
            .withLatestFrom(states, { _, state ->
                state
            })
            .filter { state ->
                !state.hasMissingFields()
            }.doOnNext { state ->
                state.logBookingEvent(
                    analytics
                )
            }
            .doOnNext {
                logger.print(TAG, "validBookMyRideEvents")
            }
            .share()

        // The choreographer calls run inside the combiner, once per accepted tap, before the
        // in-progress state is emitted. A pending custom location is confirmed together with the
        // in-progress transition.
        val bookMyRideLoadingStates = validBookMyRideEvents.withLatestFrom(states, { _, state ->
            choreographer.stopPickingCustomLocation()
            choreographer.stopDropEnteredAnimation()
            if (state.customLocation != null) {
                state.bookMyRideInProgress().confirmPickCustomLocation()
            } else {
                state.bookMyRideInProgress()
            }
        }).doOnNext {
            logger.print(TAG, "bookMyRideLoadingStates")
        }

        // The state stream is the receiver, so networkCallUseCase pairs each response with the
        // latest state.
        return states.networkCallUseCase(
            userId,
            taskId,
            bookingReason,
            parentTaskId,
            pillionApi,
            transientUiDriver,
            analytics,
            validBookMyRideEvents,
            bookMyRideLoadingStates,
            source,
            funnelId
        )
    }

    /**
     * Unwraps the Left and reduces the paired state with its throwable, logging under the given
     * user and task.
     */
    private fun handleConfirmBookingFailure(
        responseEither: Either.Left<Throwable>,
        state: BookMyRideState,
        userId: String?,
        taskId: String?,
        analytics: Analytics
    ): BookMyRideState {
        return state.reduceGenericError(responseEither.value, userId, taskId, analytics)
    }
}
