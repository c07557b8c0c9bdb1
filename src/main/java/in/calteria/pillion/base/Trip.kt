/*
 * Describes a trip by user id, start and destination addresses, with an optional distance and ETA.
 * It is written to and read from an Android Parcel by hand: the addresses are stored inline, and
 * each optional number is preceded by an int flag that is 0 for null and 1 when a value follows.
 */
package `in`.calteria.pillion.base

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Trip(
    val userId: String,
    val fromAddress: NeoAddress,
    val whereToAddress: NeoAddress,
    val distanceInKms: Double? = null,
    val etaInSeconds: Long? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: Parcel): Trip {
            val userId = parcel.readString()
            // The addresses are written inline without a class name, so they are read straight
            // through NeoAddress's creator, in the same order they were written.
            val fromAddress = parcelableCreator<NeoAddress>().createFromParcel(parcel)
            val whereToAddress = parcelableCreator<NeoAddress>().createFromParcel(parcel)
            val distance = if (parcel.readInt() == 0) null else {
                parcel.readDouble()
            }

            val eta = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            // A null userId in the parcel makes the !! throw NullPointerException.
            return Trip(userId!!, fromAddress, whereToAddress, distance, eta)
        }

        override fun newArray(size: Int): Array<Trip?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        fromAddress.writeToParcel(parcel, flags)
        whereToAddress.writeToParcel(parcel, flags)
        // The flag must come before the value so createFromParcel knows whether to read a double.
        if (distanceInKms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(distanceInKms)
        }

        if (etaInSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(etaInSeconds)
        }
    }
}
