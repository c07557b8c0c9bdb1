/*
 * Holds a latitude and longitude pair as nullable strings, usable with kotlinx.serialization and
 * passable through Android Parcels via a hand-written Creator.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Location(val lat: String?, val lng: String?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes lat before lng to match the order createFromParcel reads them in; a null value is
        // written and read back as null.
        out.writeString(lat)
        out.writeString(lng)
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

}
