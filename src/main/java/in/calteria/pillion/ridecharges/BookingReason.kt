/*
 * Parcelable reason with two values, NEW and TIMEOUT. writeToParcel stores the constant's name,
 * and CREATOR maps that name back with valueOf.
 */
package `in`.calteria.pillion.ridecharges

import android.os.Parcel
import android.os.Parcelable

enum class BookingReason : Parcelable {
    NEW,
    TIMEOUT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BookingReason> {
        override fun createFromParcel(parcel: Parcel): BookingReason {
            // A null or unknown name throws.
            return BookingReason.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookingReason?> {
            return arrayOfNulls(size)
        }
    }
}
