/*
 * Effect shared by order-detail and task flows, carrying task id, type, URL and widget id.
 */
package `in`.calteria.revampedorderdetails.model

import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

data class ItemConfirmEffect(
        val taskId: String,
        val type: String,
        val url: String,
        val widgetId: String) : OrderDetailEffect, TaskEffect
