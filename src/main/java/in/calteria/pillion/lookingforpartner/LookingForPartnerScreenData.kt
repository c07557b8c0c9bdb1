/*
 * Bundles a task id, a trip, optional ride-confirmation params, an invoice id, a source and a
 * nullable funnel id into one Parcelable value, with the parceling generated by @Parcelize.
 */
package `in`.calteria.pillion.lookingforpartner

import android.os.Parcelable
import `in`.calteria.pillion.base.Trip
import kotlinx.parcelize.Parcelize

@Parcelize
data class LookingForPartnerScreenData(
    val taskId: String,
    val trip: Trip,
    val confirmRideParams: ConfirmRideParams? = null,
    val invoiceId: String,
    val source: String,
    val funnelId: String?
) : Parcelable
