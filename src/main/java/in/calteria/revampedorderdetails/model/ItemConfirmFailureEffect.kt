/*
 * Effect shared by order-detail and task flows, identifying a widget and its task.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

data class ItemConfirmFailureEffect(
        val widgetId: String,
        val taskId: String) : OrderDetailEffect, TaskEffect
