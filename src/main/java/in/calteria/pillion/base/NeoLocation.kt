/*
 * Holds a latitude and longitude pair that Gson and Moshi serialize under the keys "lat" and
 * "lng". It is written by hand to an Android Parcel so it can be passed between components.
 */
package `in`.calteria.pillion.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class NeoLocation(
    @SerializedName("lat")
    @Json(name = "lat")
    val latitude: Double,
    @SerializedName("lng")
    @Json(name = "lng")
    val longitude: Double
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NeoLocation> {
        /**
         * Reads must follow the order of writeToParcel, latitude then longitude, or the two values
         * swap.
         */
        override fun createFromParcel(parcel: Parcel): NeoLocation {
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            return NeoLocation(latitude, longitude)
        }

        override fun newArray(size: Int): Array<NeoLocation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }
}
