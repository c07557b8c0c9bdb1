/*
 * Turns a NeoLocation into PillionLocationDetails by converting latitude and longitude to strings,
 * and always leaves addressLine null.
 */
@file:JvmName("PillionLocationDetailsKt")

package `in`.calteria.pillion.network

import `in`.calteria.pillion.base.NeoLocation

fun NeoLocation.toPillionLocationDetails() = PillionLocationDetails(
    lat = latitude.toString(),
    lng = longitude.toString(),
    addressLine = null
)
