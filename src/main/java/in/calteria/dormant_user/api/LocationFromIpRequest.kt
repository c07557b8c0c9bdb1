/*
 * Holds optional coordinates and a permission flag, and writes them to an Android Parcel with an
 * int presence flag before each nullable value.
 */
package `in`.calteria.dormant_user.api

import android.os.Parcel
import android.os.Parcelable

data class LocationFromIpRequest(val lat: Double?, val lng: Double?, val hasPermission: Boolean?): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationFromIpRequest> = Creator()

        /**
         * Here hasPermission is false rather than null, so its presence flag is written as 1.
         */
        fun empty() = LocationFromIpRequest(null, null, false)
    }

    class Creator : Parcelable.Creator<LocationFromIpRequest> {
        override fun createFromParcel(source: Parcel): LocationFromIpRequest = LocationFromIpRequest(
                lat = if (source.readInt() == 0) null else source.readDouble(),
                lng = if (source.readInt() == 0) null else source.readDouble(),
                hasPermission = if (source.readInt() == 0) null else (source.readInt() != 0)
        )

        override fun newArray(size: Int): Array<LocationFromIpRequest?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Each field is written as 0 when null, or as 1 followed by the value, with the boolean stored
     * as 1 or 0. For example, lat 12.5, lng null and hasPermission true give 1, 12.5, 0, 1, 1, and
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        if (lat == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lat)
        }
        if (lng == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(lng)
        }
        if (hasPermission == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (hasPermission) 1 else 0)
        }
    }
}
