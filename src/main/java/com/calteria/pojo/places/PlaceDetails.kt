/*
 * Gson-mapped place record; the JSON keys place_id and formatted_address fill id and address.
 */
package com.calteria.pojo.places

import com.google.gson.annotations.SerializedName

data class PlaceDetails(
        val name: String?,
        @SerializedName("place_id")
        val id: String?,
        @SerializedName("formatted_address")
        val address: String?,
        val geometry: PlacesGeometry?
)
