/*
 * Parcelize event naming a widget and task; it can be passed as an OrderDetailEvent or a
 * TaskEvent.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmItemsSuccessEvent(
  val widgetId: String,
  val taskId:String
):OrderDetailEvent,TaskEvent
