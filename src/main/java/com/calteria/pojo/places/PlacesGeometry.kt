/*
 * Holds the Location found under a place's geometry object.
 */
package com.calteria.pojo.places

import com.calteria.pojo.Location

data class PlacesGeometry(
        val location: Location
)
