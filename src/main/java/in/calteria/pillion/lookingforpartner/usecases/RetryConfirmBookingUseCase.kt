package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.paymentblocker.PendingPaymentException
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.lookingforpartner.ConfirmRideParams
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import `in`.calteria.pillion.lookingforpartner.RetryConfirmBookingIntention
import `in`.calteria.pillion.lookingforpartner.driver.PillionBookingDriver
import `in`.calteria.pillion.network.confirmRide.PillionConfirmRideRequest
import pf.l_2
import pf.q_2
import pf.r_2
import app.functional.a_2
import vf.c_2

class RetryConfirmBookingUseCase(
        private val states: l_2<LookingForPartnerState>,
        private val bindings: l_2<Binding>,
        private val taskId: String,
        private val confirmRideParams: ConfirmRideParams?,
        private val pillionBookingDriver: PillionBookingDriver,
        private val invoiceId: String
) : r_2<RetryConfirmBookingIntention, LookingForPartnerState> {

    override fun apply(retryConfirmBooking: l_2<RetryConfirmBookingIntention>): q_2<LookingForPartnerState> {
        // Without confirm params there is no request to send, so no states are emitted and neither
        // NEW bindings nor retries reach the driver.
        if (confirmRideParams == null) {
            return l_2.empty()
        }
        // A new binding or an explicit retry both trigger a confirm request
        val confirmRideEvents = l_2.merge(bindings.filter { it == Binding.NEW }, retryConfirmBooking)
                .map { }
        // Every trigger first marks the current state as in flight, before any booking result
        // arrives.
        val inFlightStates = confirmRideEvents.withLatestFrom(states,
                c_2 { _: Unit, currentState: LookingForPartnerState -> currentState.confirmBookingInFlight() })
        // The request is rebuilt per trigger from the same taskId, params and invoiceId. Each
        // result is applied to the state current when it arrives. A PendingPaymentException passes
        // its pending payments into the state; any other error becomes a plain failure.
        val bookingStates = confirmRideEvents
                .map { toConfirmBookingRequest(taskId, confirmRideParams) }
                .switchMap { pillionBookingDriver.confirmBooking(it).y() }
                .withLatestFrom(states, c_2 { confirmBooking, currentState: LookingForPartnerState ->
                    when (confirmBooking) {
                        is a_2.c_2 -> currentState.confirmBookingSucceeded()
                        is a_2.b_2 -> when (val error = confirmBooking.g()) {
                            is PendingPaymentException -> currentState.confirmBookingFailedWithPendingPayment(error.pendingPaymentsResponse)
                            else -> currentState.confirmBookingFailed()
                        }
                    }
                })
        // In-flight and result states go out on one stream.
        return l_2.merge(inFlightStates, bookingStates)
    }

    private fun toConfirmBookingRequest(s: String, params: ConfirmRideParams): PillionConfirmRideRequest =
            PillionConfirmRideRequest(s, invoiceId, params.paymentMethod)
}
