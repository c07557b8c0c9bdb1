/*
 * Wraps the confirm-ride reply, whose "data" key holds the task data.
 */
package `in`.calteria.pillion.network.confirmRide

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PillionConfirmRideResponse(
    @Json(name = "data") @SerializedName("data") val data: PillionTaskData
)
