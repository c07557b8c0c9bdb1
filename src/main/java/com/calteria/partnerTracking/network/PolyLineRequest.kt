/*
 * Request carrying an optional list of marker locations, null by default.
 */
package com.calteria.partnerTracking.network

import com.calteria.pojo.Location

data class PolyLineRequest(val markers: List<Location>? = null)
