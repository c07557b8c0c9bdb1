/*
 * Effect naming a widget and a task, usable as both a TaskEffect and an OrderDetailEffect.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedorderdetails.model.OrderDetailEffect

data class ForceRefreshWidgetEffect(
    val widgetId: String,
    val taskId: String
) : TaskEffect, OrderDetailEffect
