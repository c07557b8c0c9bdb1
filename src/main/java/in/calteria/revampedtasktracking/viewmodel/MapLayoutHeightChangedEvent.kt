/*
 * Singleton TaskEvent with no fields, so no height value travels with it.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object MapLayoutHeightChangedEvent : TaskEvent
