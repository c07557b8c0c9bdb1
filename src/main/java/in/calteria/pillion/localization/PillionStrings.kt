/*
 * Parcelable group of per-screen strings for booking, charges, ride details and ride tracking; all
 * four are non-nullable, so each must be supplied when constructed from Kotlin.
 */
package `in`.calteria.pillion.localization

import android.os.Parcelable
import `in`.calteria.pillion.localization.strings.BookMyRideScreen
import `in`.calteria.pillion.localization.strings.RideChargesScreen
import `in`.calteria.pillion.localization.strings.RideDetailsScreen
import `in`.calteria.pillion.localization.strings.TrackRideScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class PillionStrings(
    val bookMyRideScreen: BookMyRideScreen,
    val rideChargesScreen: RideChargesScreen,
    val rideDetailsScreen: RideDetailsScreen,
    val trackRideScreen: TrackRideScreen

) : Parcelable
