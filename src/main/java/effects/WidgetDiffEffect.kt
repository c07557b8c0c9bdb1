package effects

import app.tracking.WidgetDiff
import `in`.calteria.homepage.components.HomeEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect

/**
 * Live-widget effect: the widget list changed; widgetUpdates holds the changes to apply.
 */
data class WidgetDiffEffect(val widgetUpdates: WidgetDiff) : OrderListingEffect, TaskEffect,
    OrderDetailEffect, HomeEffect
