/*
 * Holds a location with an optional name and address, and derives a short one-line label for
 * display from them.
 */
package `in`.calteria.pillion.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NeoAddress(val location: NeoLocation, val name: String? = null, val address: String? = null) : Parcelable {

    // Single line for display, preferring the name and shortening long values.
    val displayLine: String
        get() = when {
            // Order matters, because each case relies on the earlier ones being false; that is why
            // none of the !! below can meet a null.
            nameAndAddressAreBlank() -> ""
            nameIsTooLong() -> truncateTillSecondComma(name!!)
            noNameAndAddressTooLong() -> truncateTillSecondComma(address!!)
            noName() -> address!!
            // A name shorter than 6 characters, paired with a nonblank address, falls back to the
            // shortened address.
            name.isNullOrBlank() || (name.length < 6 && !address.isNullOrBlank()) -> truncateTillSecondComma(address!!)
            else -> name!!
        }

    private fun truncateTillSecondComma(string: String): String {
        // With no comma, the inner -1 plus one restarts the search at 0, which still finds
        // nothing.
        val seconfCommaIdx = string.indexOf(",", string.indexOf(",", startIndex = 0) + 1)
        // For example, "a, b, c" gives "a, b", and a comma-free string over 20 characters keeps
        // only its first word.
        return if (seconfCommaIdx != -1) string.subSequence(0, seconfCommaIdx).toString()
        else if (string.length > 20) string.substringBefore(" ") else string
    }

    private fun nameAndAddressAreBlank() = name.isNullOrBlank() && address.isNullOrBlank()

    private fun nameIsTooLong() = !name.isNullOrBlank() && name.length > 20

    private fun noName() = name.isNullOrBlank()

    private fun noNameAndAddressTooLong() = name.isNullOrBlank() && address != null && address.length > 20

}
