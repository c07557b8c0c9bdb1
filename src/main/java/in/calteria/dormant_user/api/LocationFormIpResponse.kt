/*
 * Holds an IP lookup result whose coordinates are stored as strings, and flattens it into an
 * Android Parcel as four strings.
 */
package `in`.calteria.dormant_user.api

import android.os.Parcel
import android.os.Parcelable

data class LocationFormIpResponse(val ip: String, val lat: String, val lng: String, val city: String): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationFormIpResponse> = Creator()
    }

    class Creator : Parcelable.Creator<LocationFormIpResponse> {
        /**
         * Reads the strings in the same order writeToParcel writes them; changing the order on
         * either side would swap fields, and reading a null string fails the non-null assertion.
         */
        override fun createFromParcel(source: Parcel): LocationFormIpResponse = LocationFormIpResponse(
                ip = source.readString()!!,
                lat = source.readString()!!,
                lng = source.readString()!!,
                city = source.readString()!!
        )

        override fun newArray(size: Int): Array<LocationFormIpResponse?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(ip)
        writeString(lat)
        writeString(lng)
        writeString(city)
    }
}
