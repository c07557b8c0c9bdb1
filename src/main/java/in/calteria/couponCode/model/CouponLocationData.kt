/*
 * Carries a coupon's location as a city id, an area id and a latitude/longitude pair, and maps the
 * JSON keys "city_id", "area_id", "lat" and "long" for both Gson and Moshi. The Parcelable code
 * writes the four fields in a fixed order, and CREATOR reads them back in that same order.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CouponLocationData(
    @SerializedName("city_id") @Json(name = "city_id") val cityId: String,
    @SerializedName("area_id") @Json(name = "area_id") val areaId: String,
    @SerializedName("lat") @Json(name = "lat") val lat: Float,
    @SerializedName("long") @Json(name = "long") val lng: Float
) : Parcelable {

  /**
   * The order here (cityId, areaId, lat, lng) must match the reads in createFromParcel, or the
   * values end up in the wrong fields.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(cityId)
    parcel.writeString(areaId)
    parcel.writeFloat(lat)
    parcel.writeFloat(lng)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CouponLocationData> {
      override fun createFromParcel(parcel: Parcel): CouponLocationData {
        // Both strings were written from non-null properties, so the !! only fails if the parcel
        // was written some other way.
        return CouponLocationData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat())
      }

      override fun newArray(size: Int): Array<CouponLocationData?> = arrayOfNulls(size)
    }
  }
}
