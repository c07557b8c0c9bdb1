/*
 * Carries the inputs for the ride booking screen as an immutable Parcelable value that can be
 * passed between Android components, with reason() giving changed copies.
 */
package `in`.calteria.pillion.bookmyride

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.localization.strings.BookMyRideScreen
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.ridecharges.BookingReason
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BookMyRideScreenData(
        val taskId: String,
        val currentLocation: NeoAddress,
        val from: NeoAddress,
        val isFromServiceable: Boolean?= null,
        val whereTo: NeoAddress? = null,
        val isWhereToServiceable: Boolean? = null,
        val reason:BookingReason = BookingReason.NEW,
        val parentTaskId:String? = null,
        val bookMyRideScreenLocaleConfig: BookMyRideScreen?,
        val riceChargesScreenLocaleConfigString: RideChargesScreen?,
        val source: String,
        val funnelId: String?
) : Parcelable {
    /**
     * Replaces only reason through copy and leaves the receiver unchanged, so callers must use the
     * returned instance.
     */
    fun reason(reason:BookingReason) = copy(reason = reason)
}
