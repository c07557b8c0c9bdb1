/*
 * Converts NeoAddress to the location shapes used by booking requests, ride lookup and network
 * calls, and builds a NeoAddress from a saved Addresses record. Each converter reads the address's
 * inner location for coordinates, and the request and network converters also carry a display
 * name.
 */
package `in`.calteria.pillion.base

import com.calteria.pojo.Addresses
import `in`.calteria.pillion.bookmyride.http.PillionLocation
import `in`.calteria.pillion.lookingforpartner.http.ConfirmBookingRequest
import `in`.calteria.pillion.network.PillionLocationDetails

private const val MAX_DISPLAY_LENGTH = 20
private const val MIN_DISPLAY_LENGTH = 6

fun NeoAddress.toLocation(): ConfirmBookingRequest.Location =
    ConfirmBookingRequest.Location(location.latitude, location.longitude, name)

fun NeoLocation.toNeoAddress(): NeoAddress {
    return NeoAddress(this)
}

fun NeoAddress.toNeoLocation(): NeoLocation {
    val location = location
    return NeoLocation(location.latitude, location.longitude)
}

/**
 * The third PillionLocation argument is always 0.0f here.
 */
fun NeoAddress.toPillionLocation(): PillionLocation {
    val location = location
    return PillionLocation(location.latitude, location.longitude, 0.0f)
}

fun NeoAddress.toPillionLocationDetails(): PillionLocationDetails {
    // Example: name "Home" and address "5 Park Rd" give "Home, 5 Park Rd"; equal values give just
    // the name; if one is null the other is used, and both null give null.
    val finalName = when {
        name != null && address != null -> {
            // Avoid repeating the name when it equals the address
            if (name != address) "$name, $address" else name
        }
        else -> address ?: name
    }
    val location = location
    return PillionLocationDetails(
        location.latitude.toString(),
        location.longitude.toString(),
        finalName
    )
}

fun Addresses.toNeoAddress(): NeoAddress {
    // The tag is used as the name, falling back to fullAddress when the tag is null or blank; a
    // blank fullAddress is still kept as the address.
    val name = tag?.takeIf { it.isNotBlank() } ?: fullAddress?.takeIf { it.isNotBlank() }
    ?: "unknown name"
    val address = fullAddress ?: "unknown address"
    return NeoAddress(this.toNeoLocation(), name, address)
}
