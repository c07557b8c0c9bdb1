/*
 * Singleton TaskEvent with no data; @Parcelize generates its parceling code.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object MapDraggedEvent : TaskEvent
