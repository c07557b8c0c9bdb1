/*
 * One runner's position: its uuid, a RunnerLatLng, a last-updated time and a ttl, mapped from
 * snake_case JSON for both Moshi and Gson, and parcelable.
 */
package `in`.calteria.revampedorderlisting.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class RunnerLocation(
    @Json(name = "runner_uuid") @SerializedName("runner_uuid") val runnerUuid: String,
    @Json(name = "location") val location: RunnerLatLng,
    @Json(name = "last_updated") @SerializedName("last_updated") val lastUpdated: Long,
    @Json(name = "ttl") val ttl: Long
) : Parcelable
