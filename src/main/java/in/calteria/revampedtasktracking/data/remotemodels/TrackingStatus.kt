/*
 * Describes one tracking status decoded by Moshi from snake_case JSON keys and passed between
 * Android components as a Parcelable. The view shown starts as ANIMATION unless the payload sets
 * active_component, and showToggle tells whether both views have content.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import androidx.annotation.Keep
import com.calteria.pojo.MapDataTimeTracker
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class TrackingStatus(
    @Json(name = "animation_url")
    var animationUrl: String? = null,
    @Json(name = "nav_sdk_trip_name")
    var navSdkTripName: String? = null,
    @Json(name = "map_data")
    var mapData: MapDataTimeTracker? = null,
    @Json(name = "animation_icon_url")
    val animationIconUrl: String?,
    @Json(name = "hide_eta_on_marker")
    val hideEtaOnMarker: Boolean? = false,
    @Json(name = "active_component")
    var activeComponent: MapOrAnimation = MapOrAnimation.ANIMATION
) : Parcelable {
    /**
     * Returns true only when animationUrl and mapData are both non-null. Both are vars, so the
     * answer can change after decoding; for example, a status with an animation URL but no map
     * data gives false.
     */
    fun showToggle(): Boolean = animationUrl != null && mapData != null
}
