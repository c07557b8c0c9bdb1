/*
 * Parcelize event carrying task id, type, url and widget id; it implements OrderDetailEvent and
 * TaskEvent, so it fits either type.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmItemsEvent (
  val taskId: String,
  val type: String,
  val url: String,
  val widgetId: String
) : OrderDetailEvent, TaskEvent
