/*
 * Holds the screen state for one task as an immutable Parcelable value. Each transition returns a
 * copy with a single status changed, so the booking and cancel statuses change independently and
 * the view driver reads both on every render.
 */
package `in`.calteria.pillion.lookingforpartner

import android.os.Parcelable
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pillion.architecture.State
import kotlinx.parcelize.Parcelize

@Parcelize
data class LookingForPartnerState(
    val taskId: String,
    val confirmBookingStatus: ConfirmBookingStatus? = null,
    val cancelRideStatus: CancelRideStatus? = null,
    val pendingPaymentsResponse: PendingPaymentsResponse? = null
) : State, Parcelable {

    companion object {
        /**
         * Starts with both statuses and the pending-payments response null, which the driver
         * renders as no booking error and no cancel progress change.
         */
        fun forTask(taskId: String) =
            LookingForPartnerState(taskId)
    }

    fun confirmBookingInFlight(): LookingForPartnerState = this.copy(confirmBookingStatus = ConfirmBookingStatus.IN_FLIGHT)
    fun confirmBookingSucceeded(): LookingForPartnerState = this.copy(confirmBookingStatus = ConfirmBookingStatus.SUCCEEDED)
    fun confirmBookingFailed(): LookingForPartnerState = this.copy(confirmBookingStatus = ConfirmBookingStatus.FAILED)
    /**
     * Only this transition sets pendingPaymentsResponse; later booking transitions copy it along
     * unchanged rather than clearing it.
     */
    fun confirmBookingFailedWithPendingPayment(pendingPaymentsResponse: PendingPaymentsResponse): LookingForPartnerState =
            this.copy(confirmBookingStatus = ConfirmBookingStatus.PENDING_PAYMENT_ERROR, pendingPaymentsResponse = pendingPaymentsResponse)

    fun cancelRideInFlight(): LookingForPartnerState = this.copy(cancelRideStatus = CancelRideStatus.IN_FLIGHT)
    fun cancelRideSucceeded(): LookingForPartnerState = this.copy(cancelRideStatus = CancelRideStatus.SUCCEEDED)
    fun cancelRideFailed(): LookingForPartnerState = this.copy(cancelRideStatus = CancelRideStatus.FAILED)
}
