/*
 * Holds one place suggestion with two display strings, an optional location and an optional place
 * id.
 */
package `in`.calteria.pillion.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressSuggestion(val primaryText: String, val secondaryText: String, val location: NeoLocation? = null, val placeId: String? = null) : Parcelable {
    /**
     * Throws NullPointerException when location is null; otherwise primaryText becomes the name
     * and secondaryText the address.
     */
    fun toNeoAddress() = location?.let {
        NeoAddress(it, primaryText, secondaryText)
    } ?: throw NullPointerException("'location' can't be null.")
}
