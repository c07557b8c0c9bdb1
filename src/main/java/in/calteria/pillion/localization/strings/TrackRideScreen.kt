/*
 * Holds one required string, toolBarSubHeader, that can be written to a Parcel.
 */
package `in`.calteria.pillion.localization.strings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackRideScreen(
    val toolBarSubHeader:String
) : Parcelable
