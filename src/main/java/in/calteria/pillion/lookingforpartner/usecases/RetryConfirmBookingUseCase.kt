/*
 * Sends the confirm-ride request for a task and reports its progress as LookingForPartnerState
 * values derived from the latest shared state. A trigger at once produces an in-flight state. It
 * also sends a booking request through PillionBookingDriver, whose Either result maps to success,
 * a pending-payment failure or a general failure. Both branches read the current state via
 * withLatestFrom, so states must have emitted before a trigger for anything to come out.
 */
package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.paymentblocker.PendingPaymentException
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.lookingforpartner.ConfirmRideParams
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import `in`.calteria.pillion.lookingforpartner.RetryConfirmBookingIntention
import `in`.calteria.pillion.lookingforpartner.driver.PillionBookingDriver
import `in`.calteria.pillion.network.confirmRide.PillionConfirmRideRequest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import arrow.core.Either
import io.reactivex.functions.BiFunction

class RetryConfirmBookingUseCase(
        private val states: Observable<LookingForPartnerState>,
        private val bindings: Observable<Binding>,
        private val taskId: String,
        private val confirmRideParams: ConfirmRideParams?,
        private val pillionBookingDriver: PillionBookingDriver,
        private val invoiceId: String
) : ObservableTransformer<RetryConfirmBookingIntention, LookingForPartnerState> {

    override fun apply(retryConfirmBooking: Observable<RetryConfirmBookingIntention>): ObservableSource<LookingForPartnerState> {
        // Without confirm params no request can be built, so the result completes at once and
        // retry intentions are ignored.
        if (confirmRideParams == null) {
            return Observable.empty()
        }
        // A new binding or an explicit retry both trigger a confirm request
        val confirmRideEvents = Observable.merge(bindings.filter { it == Binding.NEW }, retryConfirmBooking)
                .map { }
        // Each branch subscribes to confirmRideEvents separately, so every trigger reaches both
        // the in-flight branch and the request branch.
        val inFlightStates = confirmRideEvents.withLatestFrom(states,
                BiFunction { _: Unit, currentState: LookingForPartnerState -> currentState.confirmBookingInFlight() })
        val bookingStates = confirmRideEvents
                .map { toConfirmBookingRequest(taskId, confirmRideParams) }
                .switchMap { pillionBookingDriver.confirmBooking(it).toObservable() }
                .withLatestFrom(states, BiFunction { confirmBooking, currentState: LookingForPartnerState ->
                    when (confirmBooking) {
                        is Either.Right -> currentState.confirmBookingSucceeded()
                        is Either.Left -> when (val error = confirmBooking.value) {
                            is PendingPaymentException -> currentState.confirmBookingFailedWithPendingPayment(error.pendingPaymentsResponse)
                            else -> currentState.confirmBookingFailed()
                        }
                    }
                })
        return Observable.merge(inFlightStates, bookingStates)
    }

    /**
     * Only the payment method comes from params; invoiceId comes from the constructor.
     */
    private fun toConfirmBookingRequest(taskId: String, params: ConfirmRideParams): PillionConfirmRideRequest =
            PillionConfirmRideRequest(taskId, invoiceId, params.paymentMethod)
}
