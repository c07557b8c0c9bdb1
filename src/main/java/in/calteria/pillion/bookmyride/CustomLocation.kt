/*
 * Holds a location field, a NeoAddress and a Serviceable value, and writes them to and reads them
 * from a Parcel in one fixed order: field, address, serviceable.
 */
package `in`.calteria.pillion.bookmyride

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.pillion.base.NeoAddress

data class CustomLocation(
    val locationField: LocationField,
    val address: NeoAddress,
    val serviceable: Serviceable
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(locationField, flags)
        // The address is written inline with its own writeToParcel, so no class-name header comes
        // before it, unlike the two writeParcelable calls around it.
        address.writeToParcel(parcel, flags)
        parcel.writeParcelable(serviceable, flags)
    }

    companion object CREATOR : Parcelable.Creator<CustomLocation> {
        override fun createFromParcel(parcel: Parcel): CustomLocation {
            val locationField = parcel.readParcelable<LocationField>(CustomLocation::class.java.classLoader)
            // Reads the address by calling its creator directly, to match the inline write, at the
            // same position between the two parcelable fields.
            val selectedAddress = parcelableCreator<NeoAddress>().createFromParcel(parcel)
            val serviceable = parcel.readParcelable<Serviceable>(CustomLocation::class.java.classLoader)
            // The !! assertions throw a NullPointerException if either readParcelable call
            // returned null.
            return CustomLocation(locationField!!, selectedAddress, serviceable!!)
        }

        override fun newArray(size: Int): Array<CustomLocation?> {
            return arrayOfNulls(size)
        }
    }
}
