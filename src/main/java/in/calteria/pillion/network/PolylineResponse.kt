/*
 * Holds a route response read with Gson: a status, an optional error message, and routes that each
 * carry an overview polyline's encoded points string.
 */
package `in`.calteria.pillion.network

import com.google.gson.annotations.SerializedName

data class PolylineResponse(
    val routes : List<Route>,
    val error_message : String?,
    val status : String
){
data class Route(
    @SerializedName("overview_polyline")
    val overviewPolyline: OverviewPolyline
)
data class OverviewPolyline(
    val points: String
)
}
