/*
 * Holds two required strings, rideCharges and rideChargesConfirmLayout, passable in an Android
 * Parcel.
 */
package `in`.calteria.pillion.localization.strings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RideChargesScreen(
    val rideCharges:String,
    val rideChargesConfirmLayout:String
) : Parcelable
