/*
 * Parcelable status with three values: IN_FLIGHT, SUCCEEDED and FAILED. writeToParcel stores the
 * constant's name, and the CREATOR companion reads that name back with valueOf.
 */
package `in`.calteria.pillion.bookmyride

import android.os.Parcel
import android.os.Parcelable

enum class BookMyRideStatus : Parcelable {
    IN_FLIGHT,
    SUCCEEDED,
    FAILED;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<BookMyRideStatus> {
        override fun createFromParcel(parcel: Parcel): BookMyRideStatus {
            // A null or unmatched name throws instead of returning a status.
            return BookMyRideStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookMyRideStatus?> {
            return arrayOfNulls(size)
        }
    }
}
