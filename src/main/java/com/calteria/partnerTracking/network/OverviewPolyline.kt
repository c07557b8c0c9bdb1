/*
 * Holds the polyline string read from the JSON "points" key.
 */
package com.calteria.partnerTracking.network

data class OverviewPolyline(val points: String)
