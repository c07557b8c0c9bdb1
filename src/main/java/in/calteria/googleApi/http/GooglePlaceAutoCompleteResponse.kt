/*
 * Autocomplete locations plus an optional event_meta map, with the key named for both Gson and
 * Moshi.
 */
package `in`.calteria.googleApi.http

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GooglePlaceAutoCompleteResponse(
    val locations: ArrayList<Location>? = ArrayList(),
    @SerializedName("event_meta")
    @Json(name = "event_meta")
    val eventMeta: Map<String, String>? = null
) {

    /**
     * Returns an empty list when parsing left locations null.
     */
    fun getSanitisedLocations(): ArrayList<Location> {
        return this.locations ?: arrayListOf()
    }
}
