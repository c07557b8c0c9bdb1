/*
 * Holds a decoded response whose one field is an OverviewPolyline.
 */
package com.calteria.partnerTracking.network

data class CalteriaPolyLineResponse(val overview_polyline: OverviewPolyline)
