/*
 * Holds a latitude and a longitude as nullable strings, mapped from the JSON keys lat and lng, and
 * passes them through an Android Parcel.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Location(@param:Json(name = "lat")
  val lat: String?,
  @param:Json(name = "lng")
  val lng: String?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(lat)
    out.writeString(lng)
  }

  class Creator() : Parcelable.Creator<Location> {
    override fun createFromParcel(parcel: Parcel): Location {
      // Reads lat and then lng, the order in which writeToParcel writes them, so swapping either
      // side would swap the coordinates.
      return Location(parcel.readString(), parcel.readString())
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
