/*
 * Handles the book-ride action by splitting each intention into two paths that both read the
 * latest state. One path catches states with missing fields and only prompts the user through the
 * driver, emitting nothing. The other path is built by NetworkCall from the constructor's booking
 * details and performs the request. The merged stream is what subscribers of apply receive.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.BookRideIntention
import `in`.calteria.pillion.bookmyride.choreographer.ClearLocationEvent
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.PricingErrorDriver
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.BookingReason
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.BiFunction

internal class BookRideUseCase(
    private val states: Observable<BookMyRideState>,
    private val userId: String,
    private val taskId: String,
    private val reason: BookingReason,
    private val parentTaskId: String?,
    private val pillionApi: PillionApi,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val errorDriver: PricingErrorDriver,
    private val analytics: Analytics,
    private val fraudDetection: String? = null,
    private val rideChargesLocaleStringsConfig: RideChargesScreen?,
    private val logger: Logger,
    private val choreographer: BookMyRideChoreographer,
    private val source: String,
    private val funnelId: String?
) : ObservableTransformer<BookRideIntention, BookMyRideState> {

    companion object {
        const val TAG = "BookRideUseCase"
    }

    private fun enterMissingField(
        state: BookMyRideState,
        driver: BookMyRideTransientUiDriver
    ) {
        // Prompts for one field at a time. A missing drop opens drop selection first. Only when a
        // drop is set does a custom location whose address is still null show the still-fetching
        // notice.
        if (state.whereTo == null) {
            driver.openWhereToAddressSelection()
        } else if (state.customLocation != null && state.customLocation.address.address == null) {
            driver.showStillFetchingLocation()
        }
    }

    private fun missingFieldsUseCase(
        rideDetailsIntentions: Observable<BookRideIntention>,
        stateObservable: Observable<BookMyRideState>,
        driver: BookMyRideTransientUiDriver
    ): Observable<BookMyRideState> {
        // Each intention is paired with the latest state, and intentions that arrive before the
        // first state are dropped.
        return rideDetailsIntentions.withLatestFrom(
            stateObservable,
            BiFunction { _: BookRideIntention, state: BookMyRideState -> state }
        )
            .doOnNext { logger.print(TAG, "missingFieldsUseCase 1 $it") }
            .filter(BookMyRideState::hasMissingFields)
            .doOnNext {
                enterMissingField(state = it, driver = driver)
                logger.print(TAG, "missingFieldsUseCase 2 $it")
            }
            .flatMap { Observable.empty<BookMyRideState>() }
    }
    /**
     * This subject is created once per use case, so every call to apply hands the same subject to
     * its new NetworkCall.
     */
    private val clearLocationEvent = PublishSubject.create<ClearLocationEvent>()

    override fun apply(
        bookRideIntentions: Observable<BookRideIntention>
    ): ObservableSource<BookMyRideState> {
        logger.print(TAG, "apply called")
        // Both paths subscribe to the same intention stream, so one tap reaches each of them.
        return Observable.merge(
            missingFieldsUseCase(bookRideIntentions, states, transientUiDriver),
            NetworkCall(
                rideChargesLocaleStringsConfig = rideChargesLocaleStringsConfig,
                fraudDetection = fraudDetection,
                logger = logger,
                TAG = TAG,
                clearLocationEvent = clearLocationEvent,
                pricingErrorDriver = errorDriver
            )
                .networkCallOnValidStates(
                    bookRideIntentions = bookRideIntentions,
                    states = states,
                    userId = userId,
                    taskId = taskId,
                    bookingReason = reason,
                    parentTaskId = parentTaskId,
                    pillionApi = pillionApi,
                    transientUiDriver = transientUiDriver,
                    analytics = analytics,
                    choreographer = choreographer,
                    source = source,
                    funnelId = funnelId
                )
        )
    }
}
