package effects

import `in`.calteria.home.http.ComponentType
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

/**
 * Live-widget effect: one component (componentType) of the task taskId was refreshed and is
 * read again.
 */
data class RefreshEffect(val taskId: String, val componentType: ComponentType) : OrderListingEffect,
    TaskEffect, OrderDetailEffect, HomeEffect
