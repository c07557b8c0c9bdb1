/*
 * Parcelable ride confirmation inputs; the booking reason defaults to the name of
 * BookingReason.NEW and the parent task id defaults to null.
 */
package `in`.calteria.pillion.lookingforpartner

import android.os.Parcelable
import `in`.calteria.pillion.ridecharges.BookingReason
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmRideParams(
    val rideChargesTotal: String?,
    val paymentMethod: String,
    val reason: String = BookingReason.NEW.name,
    val parentTaskId: String? = null
) : Parcelable
