/*
 * Immutable TaskEffect carrying nullable MapData and a map-initialised flag; @Keep stops shrinkers
 * removing it.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import `in`.calteria.revampedtasktracking.model.MapData

@Keep
data class InitializationCompleteEffect(
    val mapData: MapData?,
    val isMapInitialised: Boolean
) : TaskEffect {

}
