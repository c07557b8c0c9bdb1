/*
 * Wraps one PlaceDetails result with the response status and optional error message.
 */
package com.calteria.pojo.places

data class PlaceDetailsResponse(
        val status: String?,
        val result: PlaceDetails,
        val error_message: String?
)
