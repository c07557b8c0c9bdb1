/*
 * Effect carrying map data and a tracking status that may be null, plus flags for first load and
 * for whether the map was initialised.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.data.remotemodels.TrackingStatus
import `in`.calteria.revampedtasktracking.model.MapData

data class ShowMapEffect(val trackingStatus: TrackingStatus?, val mapData: MapData, val isFirstMapLoad: Boolean, val isMapInitialised: Boolean): TaskEffect
