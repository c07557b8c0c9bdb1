/*
 * Stores an optional latitude, longitude, city id and area id and parcels them by hand. Each field
 * is written as an int presence flag: 0 means null, and 1 means the value follows.
 * createFromParcel reads each flag and value back in the same order.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class UserLocation(val lat: Double?, val lng: Double?, @Json(name = "cityId") val cityId: Int?,
                        @Json(name = "areaId") val areaId: Int?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, lat 12.5, lng null, cityId 3 and areaId null write the sequence 1, 12.5, 0, 1,
     * 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        }
        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng)
        }
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
        if (areaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(areaId)
        }

    }

    companion object CREATOR : Parcelable.Creator<UserLocation> {
        override fun createFromParcel(parcel: Parcel): UserLocation {
            // The arguments are evaluated in write order, and any nonzero flag means a value
            // follows, so reordering the fields on either side misreads the parcel.
            return UserLocation(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserLocation?> = arrayOfNulls(size)
    }
}
