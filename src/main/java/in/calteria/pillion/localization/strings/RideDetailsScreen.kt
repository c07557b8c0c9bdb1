/*
 * Holds the required toolbarTitle string; Parcelize generates the Parcelable code.
 */
package `in`.calteria.pillion.localization.strings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RideDetailsScreen (
    val toolbarTitle:String
) : Parcelable
