/*
 * Describes an ETA request for a task between two locations; Gson writes them as pickupDetails and
 * deliveryDetails.
 */
package `in`.calteria.pillion.ridecharges.http

import com.google.gson.annotations.SerializedName
import `in`.calteria.pillion.network.PillionLocationDetails

data class GetEtaRequest(
    val taskId: String,
    @SerializedName("pickupDetails") val from: PillionLocationDetails,
    @SerializedName("deliveryDetails") val whereTo: PillionLocationDetails,
    val previousEtaRefreshTtl: Long?,
    val retrying: Boolean = false
)
