/*
 * Parcelable choice between FROM and WHERE_TO. writeToParcel stores the constant's name and
 * CREATOR rebuilds it with valueOf, so renaming a constant changes what the parcel holds.
 */
package `in`.calteria.pillion.bookmyride

import android.os.Parcel
import android.os.Parcelable

enum class LocationField : Parcelable {
    FROM,
    WHERE_TO;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<LocationField> {
        override fun createFromParcel(parcel: Parcel): LocationField {
            // A null or unknown name throws here.
            return LocationField.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocationField?> {
            return arrayOfNulls(size)
        }
    }
}
