/*
 * Latitude/longitude pair parsed from JSON keys lat and lng, parcelable for passing between
 * Android components.
 */
package `in`.calteria.revampedorderlisting.model

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class RunnerLatLng(@Json(name = "lat") val lat: Double,
                        @Json(name = "lng") val lng: Double) : Parcelable
