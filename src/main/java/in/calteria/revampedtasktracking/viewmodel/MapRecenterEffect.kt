/*
 * TaskEffect holding a single Boolean, centerMap, and nothing else.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep

@Keep
data class MapRecenterEffect(val centerMap: Boolean) : TaskEffect
