/*
 * Holds the points string, which Moshi reads from the JSON key points.
 */
package com.calteria.pojo

import com.squareup.moshi.Json

data class OverviewPolyline(
    @Json(name = "points") val points: String
)
