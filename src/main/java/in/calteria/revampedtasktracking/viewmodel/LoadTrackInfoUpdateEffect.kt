/*
 * TaskEffect bundling nullable TrackInfo and nullable MapData with a map-initialised flag;
 * instances with equal fields compare equal.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import `in`.calteria.revampedtasktracking.data.remotemodels.TrackInfo
import `in`.calteria.revampedtasktracking.model.MapData

@Keep
data class LoadTrackInfoUpdateEffect(
    val trackInfoUpdate: TrackInfo?,
    val mapData: MapData?,
    val isMapInitialised: Boolean
) : TaskEffect {}
