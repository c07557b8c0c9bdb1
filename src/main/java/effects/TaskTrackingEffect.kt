package effects

import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

/**
 * Live-widget effect: the page of the task taskId is redrawn from what is stored locally.
 * Dispatched by the shared live-widget logic, so every page loop that runs it takes it.
 */
data class TaskTrackingEffect(val taskId: String) : OrderListingEffect, TaskEffect, OrderDetailEffect,
    HomeEffect
