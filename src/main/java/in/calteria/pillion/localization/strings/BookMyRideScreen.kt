/*
 * Holds one required string value that Android can pass inside a Parcel.
 */
package `in`.calteria.pillion.localization.strings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookMyRideScreen(
    val requestRideButton: String
) : Parcelable
