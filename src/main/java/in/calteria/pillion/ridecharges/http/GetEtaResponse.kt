/*
 * Wraps the ETA reply; Gson reads etaInSeconds from "seconds", which may be absent or null.
 */
package `in`.calteria.pillion.ridecharges.http

import com.google.gson.annotations.SerializedName

data class GetEtaResponse(val data: GetEtaResponseData) {
    data class GetEtaResponseData(
        @SerializedName("seconds")
        val etaInSeconds: Long?,
        val etaRefreshTtl: Long
    )
}
