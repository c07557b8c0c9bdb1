/*
 * Holds a device location that Moshi maps to and from JSON, and that Android can pass between
 * components as a Parcelable.
 */
package `in`.calteria.customPage.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Latitude and longitude use the JSON keys lat and lng. Only the coordinates and accuracy may be
 * null.
 */
@Parcelize
data class CurrentLocation(
  @Json(name = "lat") val latitude: Double?,
  @Json(name = "lng") val longitude: Double?,
  val accuracy: Double?,
  val manual: Boolean,
  val isGpsOn: Boolean,
  @Json(name = "areaId") val areaId: Int,
  @Json(name = "cityId") val cityId: Int
) : Parcelable
