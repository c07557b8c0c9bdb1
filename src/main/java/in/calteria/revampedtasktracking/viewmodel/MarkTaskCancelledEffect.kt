/*
 * TaskEffect carrying one taskId String; data-class equality compares only that id.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep

@Keep
data class MarkTaskCancelledEffect(val taskId: String): TaskEffect
