/*
 * Effect shared by order-detail and task flows, carrying a widget id and task id.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

data class ItemConfirmSuccessEffect(val widgetId : String, val taskId: String) : OrderDetailEffect, TaskEffect
