/*
 * Turns each Binding into a subscription to the pillion task states that drives UI navigation,
 * display updates and analytics, while emitting no LookingForPartnerState of its own. apply
 * switchMaps each binding onto one published stream of task states, and three side-effect branches
 * share that stream. One branch sends the user to partner-arriving when the task is active on the
 * track-order screen. One pushes display state to the UI driver and the choreographer. The last
 * shows partner-not-found and logs an analytics event when a later state is cancelled and no
 * cancel request is in flight.
 */
package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.lookingforpartner.CancelRideStatus
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import `in`.calteria.pillion.lookingforpartner.choreographer.LookingForPartnerChoreographer
import `in`.calteria.pillion.lookingforpartner.driver.CalteriaPillionTaskState
import `in`.calteria.pillion.lookingforpartner.driver.LookingForPartnerTransientUiDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionState
import `in`.calteria.pillion.lookingforpartner.driver.PillionTaskDriver
import logging.CrashlyticsLogger
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * source and funnelId feed only the analytics extras, and lookingForPartnerChoreographer is read
 * from the field, not passed in by apply.
 */
class PartnerAssignmentUseCase(
    private val taskId: String,
    private val states: Observable<LookingForPartnerState>,
    private val pillionTaskDriver: PillionTaskDriver,
    private val transientUiDriver: LookingForPartnerTransientUiDriver,
    private val trip: Trip,
    private val analytics: Analytics,
    private val lookingForPartnerChoreographer: LookingForPartnerChoreographer,
    private val source: String,
    private val funnelId: String?
) : ObservableTransformer<Binding, LookingForPartnerState> {

    companion object {
        private const val TAG = "PartnerAssignmentUseCase"
    }

    /**
     * switchMap disposes the side effects of the previous binding when a new one arrives, so only
     * the latest binding's subscription runs.
     */
    override fun apply(bindings: Observable<Binding>): ObservableSource<LookingForPartnerState> {
        return bindings.switchMap {
            partnerAssignmentSideEffects(
                taskId = taskId,
                states = states,
                pillionTaskDriver = pillionTaskDriver,
                transientUiDriver = transientUiDriver,
                trip = trip,
                analytics = analytics
            )
        }
    }

    private fun partnerAssignmentSideEffects(
        taskId: String,
        states: Observable<LookingForPartnerState>,
        pillionTaskDriver: PillionTaskDriver,
        transientUiDriver: LookingForPartnerTransientUiDriver,
        trip: Trip,
        analytics: Analytics
    ): Observable<LookingForPartnerState> {
        // publish gives the three branches one shared upstream subscription, so each PillionState
        // reaches all of them once. The trailing switchMap to empty drops every emitted task
        // state, so downstream sees only completion or errors.
        return pillionTaskDriver.taskStates()
            .publish { sharedTaskStates ->
                Observable.merge(
                    runnerAssignedSideEffect(
                        taskId = taskId,
                        pillionStates = sharedTaskStates,
                        driver = transientUiDriver
                    ),

                    lookingForPartnerDisplayRenderSideEffect(
                        pillionStates = sharedTaskStates,
                        driver = transientUiDriver,
                        choreographer = lookingForPartnerChoreographer
                    ),

                    timeoutSideEffect(
                        taskId = taskId,
                        states = states,
                        trip = trip,
                        pillionStates = sharedTaskStates,
                        driver = transientUiDriver,
                        analytics = analytics
                    )
                )
            }
            .switchMap { Observable.empty<LookingForPartnerState>() }
    }

    private fun runnerAssignedSideEffect(
        taskId: String,
        pillionStates: Observable<PillionState>,
        driver: LookingForPartnerTransientUiDriver
    ): Observable<CalteriaPillionTaskState> {
        return pillionStates
            .filter {

                // Every incoming state is logged before the check. Each matching state triggers
                // navigation again, because nothing removes repeats.
                CrashlyticsLogger.infoTagged(TAG,
                    "runner assigned side effect state - ${it.pillionTaskState} and screen - ${it.activeScreen}")
                (it.pillionTaskState == CalteriaPillionTaskState.ACTIVE && it.activeScreen == "TRACK_ORDER")

            }
            .doOnNext {
                driver.gotoPartnerArriving(
                    taskId
                )
            }
            .map { it.pillionTaskState }
    }

    private fun lookingForPartnerDisplayRenderSideEffect(
        pillionStates: Observable<PillionState>,
        driver: LookingForPartnerTransientUiDriver,
        choreographer: LookingForPartnerChoreographer
    ): Observable<CalteriaPillionTaskState> {
        return pillionStates
            .filter {
                // This null check is what the !! reads in doOnNext rely on. Cancelled tasks stop
                // updating the display even when display state is present.
                it.pillionDisplayState != null && it.pillionTaskState != CalteriaPillionTaskState.CANCELLED
            }
            .doOnNext {
                driver.updateLookingForPartnerStatus(it.pillionDisplayState!!)
                // The choreographer receives ghostPartnersEnabled and context from the same
                // display state, after the driver has been updated.
                choreographer
                    .dataChanged(
                        ghostPartnersEnabled = it.pillionDisplayState!!.ghostPartnersEnabled,
                        context = it.pillionDisplayState!!.context
                    )
            }
            .map { it.pillionTaskState }
    }

    private fun timeoutSideEffect(
        taskId: String,
        states: Observable<LookingForPartnerState>,
        trip: Trip,
        pillionStates: Observable<PillionState>,
        driver: LookingForPartnerTransientUiDriver,
        analytics: Analytics
    ): Observable<CalteriaPillionTaskState> {
        // skip(1) ignores the first state after subscription, so a state that is already cancelled
        // at that point does not navigate. withLatestFrom drops a cancelled state if states has
        // not emitted yet. The filter then drops cancellations that arrive while cancelRideStatus
        // is IN_FLIGHT, and only the task state is passed on.
        return pillionStates
            .skip(1)
            .map { it.pillionTaskState }
            .filter { it.isCancelled() }
            .withLatestFrom(states)
            .filter { (_, state) -> state.cancelRideStatus != CancelRideStatus.IN_FLIGHT }
            .map { (first) -> first }
            .doOnNext {
                // Navigation happens before the analytics event for the same cancelled state.
                driver.gotoPartnerNotFound(
                    taskId
                )
            }
            .doOnNext {
                logPartnerNotFound(trip, analytics)
            }
    }

    /**
     * The event is logged with name PILLION_ERROR and value PEI. Its params are the trip's route
     * properties plus the fixed extras.
     */
    private fun logPartnerNotFound(trip: Trip, analytics: Analytics) {
        analytics
            .log(
                name = "PILLION_ERROR",
                value = "PEI",
                params = getPropertiesForAnalytics(trip)
            )
    }

    /**
     * The "" + concatenation turns the latitude and longitude into strings for the String map. The
     * extras map is combined in through addValueNullable.
     */
    private fun getPropertiesForAnalytics(trip: Trip): Map<String, String> {
        return mapOf(
            "Error_Type" to "Partner_Not_Found",
            "From_Address" to trip.fromAddress.address,
            "From_Lat" to "" + trip.fromAddress.location.latitude,
            "From_Long" to "" + trip.fromAddress.location.longitude,
            "To_Address" to trip.whereToAddress.address,
            "To_Lat" to "" + trip.whereToAddress.location.latitude,
            "To_Long" to "" + trip.whereToAddress.location.longitude
        ).addValueNullable(
            getAnalyticsExtra()
        )
    }

    /**
     * A null funnelId is sent as an empty string. source is passed through unchanged as
     * source_page.
     */
    private fun getAnalyticsExtra(): Map<String, String> {
        return mapOf(
            "global_tag" to "Pillion",
            "funnel_id" to (funnelId ?: ""),
            "order_tag" to "PILLION",
            "order_subtag" to "PILLION",
            "source_page" to source,
            "landing_page" to "pillion_looking_for_partner_page_loaded"
        )
    }
}
