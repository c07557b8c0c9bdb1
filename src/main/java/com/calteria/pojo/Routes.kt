/*
 * Reads a route's overview_polyline JSON field into a non-null OverviewPolyline.
 */
package com.calteria.pojo

import com.squareup.moshi.Json

data class Routes(
    @Json(name = "overview_polyline") val overviewPolyline: OverviewPolyline
)
