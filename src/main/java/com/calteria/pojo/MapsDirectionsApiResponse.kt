/*
 * Moshi binds the JSON "routes" and "status" keys to these two properties.
 */
package com.calteria.pojo

import com.squareup.moshi.Json

data class MapsDirectionsApiResponse(
  @Json(name = "routes") val routes: List<Routes>,
  @Json(name = "status") val status: String
)
