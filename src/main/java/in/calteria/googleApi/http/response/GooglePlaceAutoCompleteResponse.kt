/*
 * Autocomplete result list plus an optional event_meta string map, keyed for both Gson and Moshi.
 */
package `in`.calteria.googleApi.http.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GooglePlaceAutoCompleteResponse(
    val locations: ArrayList<Location>? = ArrayList(),
    @SerializedName("event_meta")
    @Json(name = "event_meta")
    val eventMeta: Map<String, String>? = null
) {
    /**
     * Returns an empty list when locations is null, so callers never check for null.
     */
    fun getSanitisedLocations(): ArrayList<Location> = locations ?: ArrayList()
}
