/*
 * Holds the chosen pickup and drop locations and the field last zoomed into, as a Parcelable so it
 * can be saved and restored.
 */
package `in`.calteria.pillion.bookmyride.choreographer

import android.os.Parcelable
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.LocationField
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookMyRideChoreographerData(
    val fromLocation: NeoLocation? = null,
    val whereToLocation: NeoLocation? = null,
    val lastZoomedInField: LocationField? = null
    ) : Parcelable
