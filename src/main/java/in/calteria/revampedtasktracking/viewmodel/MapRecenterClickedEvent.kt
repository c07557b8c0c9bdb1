/*
 * Singleton TaskEvent without data; @Keep preserves it through code shrinking.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object  MapRecenterClickedEvent : TaskEvent
