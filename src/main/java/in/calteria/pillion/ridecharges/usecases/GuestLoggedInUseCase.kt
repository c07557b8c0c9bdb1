/*
 * Turns each guest-logged-in intention into a new fetch of final pricing. apply pairs the
 * intention with the latest state and builds a final-confirmation request from that state's trip.
 * It also turns guest mode off on that state. The pricing call then emits an in-progress state
 * first, followed by either a success state carrying the ride charges or a failed state. switchMap
 * makes a newer intention drop the previous call's results.
 */
package `in`.calteria.pillion.ridecharges.usecases

import `in`.calteria.pillion.base.toPillionLocationDetails
import `in`.calteria.pillion.bookmyride.http.FinalEtaAndPricingRequest
import `in`.calteria.pillion.bookmyride.http.Location
import `in`.calteria.pillion.bookmyride.http.PillionPricingResponse
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.GuestLoggedInIntention
import `in`.calteria.pillion.ridecharges.RideCharges
import `in`.calteria.pillion.ridecharges.RideChargesState
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver
import `in`.calteria.pnd.http.AnalyticsData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import timber.log.Timber

class GuestLoggedInUseCase(
    private val taskId: String,
    private val parentTaskId: String?,
    private val states: Observable<RideChargesState>,
    private val transientUiDriver: RideChargesTransientUiDriver,
    private val pillionApi: PillionApi,
    private val funnelId: String?
) :
    ObservableTransformer<GuestLoggedInIntention, RideChargesState> {

    private fun getFinalEtaAndPricingRequest(
        taskId: String,
        parentTaskId: String?,
        state: RideChargesState,
        funnelId: String?
    ): FinalEtaAndPricingRequest {
        val pickup = state.trip.fromAddress.toPillionLocationDetails()
        val drop = state.trip.whereToAddress.toPillionLocationDetails()
        return FinalEtaAndPricingRequest(
            action = "final_confirmation",
            taskId = taskId,
            pickupDetails = Location(location = pickup),
            deliveryDetails = Location(location = drop),
            parentTaskId = parentTaskId,
            analyticsData = AnalyticsData(
                funnelId ?: "",
                "PILLION",
                "PILLION",
                "Pillion"
            ),
        )
    }

    /**
     * The total is the rupee sign followed by the integer part of totalAmount, since toInt
     * truncates: 49.9 becomes "₹49". The breakdown is always empty. Terms fall back to an empty
     * string when there is no breakdown item.
     */
    private fun getRideCharges(response: PillionPricingResponse): RideCharges {
        return RideCharges(
            total = "₹" + response.invoice.totalAmount.value.toInt(),
            actualTotal = response.checkoutScreenData?.totalAmountStrikedText,
            breakdown = emptyList(),
            termsAndConditions = response.invoice.pricing.pricingItemWithBreakDown?.termsAndCondition
                ?: "",
            invoice = response.invoice
        )
    }

    private fun makeGetPricingApiCall(
        request: FinalEtaAndPricingRequest,
        state: RideChargesState
    ): Observable<RideChargesState> {
        // Both doOnError hooks run before onErrorReturn swallows the error, so the error UI is
        // shown and the failure is logged. The stream then ends with a failed state instead of an
        // error, which keeps the outer switchMap subscribed. startWith puts the in-progress state
        // ahead of the call's result.
        return pillionApi.getFinalEtaAndPricing(request)
            .doOnError { transientUiDriver.showErrorFetchingPricing() }
            .doOnError { Timber.e(it, "Get pricing API failed.") }
            .map { reduceToGetPricingSuccessfulState(state, it) }
            .onErrorReturn { state.fetchingPricingFailed() }
            .toObservable()
            .startWith(state.fetchingPricingInProgress())
    }

    override fun apply(events: Observable<GuestLoggedInIntention>): ObservableSource<RideChargesState> {
        // withLatestFrom drops intentions that arrive before states has emitted anything. The
        // request is built from the state as it was before guest mode is turned off, but only the
        // trip's addresses are read from it.
        return events.withLatestFrom(
            states,
            BiFunction { _: GuestLoggedInIntention, state: RideChargesState ->
                getFinalEtaAndPricingRequest(
                    taskId,
                    parentTaskId,
                    state,
                    funnelId
                ) to state.setGuestMode(false)
            }
        ).switchMap { makeGetPricingApiCall(it.first, it.second) }
    }

    private fun reduceToGetPricingSuccessfulState(
        state: RideChargesState,
        response: PillionPricingResponse,
    ): RideChargesState {
        return state.fetchingPricingSucceeded(getRideCharges(response))
    }
}
