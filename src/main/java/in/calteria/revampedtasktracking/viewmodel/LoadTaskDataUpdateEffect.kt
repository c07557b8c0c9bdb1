/*
 * Same two fields as InitializationCompleteEffect, nullable MapData plus initialised flag, but a
 * distinct TaskEffect type.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import `in`.calteria.revampedtasktracking.model.MapData

@Keep
data class LoadTaskDataUpdateEffect(
    val mapData: MapData?,
    val isMapInitialised: Boolean
) : TaskEffect {}
