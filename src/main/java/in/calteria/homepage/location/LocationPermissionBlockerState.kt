/*
 * Parcelable states of the location-permission blocker: initial, updated or stale.
 */
package `in`.calteria.homepage.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class LocationPermissionBlockerState : Parcelable {
    INITIAL,
    UPDATED,
    STALE
}
