/*
 * Lists popups for serviceability and inter-city task errors, and writes each constant to a Parcel
 * by its name.
 */
package `in`.calteria.pillion.bookmyride

import android.os.Parcel
import android.os.Parcelable

internal enum class Popup : Parcelable {
    WHERE_TO_SERVICEABILITY,
    FROM_SERVICEABILITY,
    INTER_CITY_TASK_ERROR;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Popup> {
        override fun createFromParcel(parcel: Parcel): Popup {
            // valueOf throws IllegalArgumentException if the name matches no constant, and !!
            // throws if null was read.
            return Popup.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Popup?> {
            return arrayOfNulls(size)
        }
    }
}
