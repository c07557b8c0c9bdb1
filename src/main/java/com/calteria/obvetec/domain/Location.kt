/*
 * Holds a latitude and longitude pair as two Doubles, with no range checks.
 */
package com.calteria.obvetec.domain

data class Location(
    val lat :Double,
    val lng:Double
)
