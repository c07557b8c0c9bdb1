/*
 * Holds a city id plus an optional latitude and longitude, parsed by Moshi with the JSON key
 * "city_id" for the id. It parcels the id as an int, then each coordinate as a 0/1 presence flag
 * followed by the float only when the flag is 1.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LocationDetails(
    @Json(name = "city_id")
    val cityId: Int,
    val lat: Float?,
    val lng: Float?
) : Parcelable {
  /**
   * Reads in write order, so lat null and lng 12.5 is parcelled as id, 0, 1, 12.5.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt(),
      if (parcel.readInt() == 0) null else parcel.readFloat(),
      if (parcel.readInt() == 0) null else parcel.readFloat()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(cityId)
    // Each nullable float is preceded by a presence flag
    if (lat == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(lat)
    }
    if (lng == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(lng)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<LocationDetails> {
      override fun createFromParcel(parcel: Parcel): LocationDetails {
        return LocationDetails(parcel)
      }

      override fun newArray(size: Int): Array<LocationDetails?> {
        return arrayOfNulls(size)
      }
    }
  }
}
