/*
 * Holds a response whose data carries a request id and a nullable list of runners, each with an id
 * and nullable locations.
 */
package `in`.calteria.pillion.bookmyride.http

import com.google.gson.annotations.SerializedName

data class GetGhostPartnersResponse(
    val data: GhostResponseData
) {
    data class GhostResponseData(
        val requestId: String,
        @SerializedName("runnerData") val runnerData: List<RunnerData>?
    )

    data class RunnerData(
        @SerializedName("runnerid") val runnerId: String,
        val runnerLocations: List<PillionLocation>?
    )
}
