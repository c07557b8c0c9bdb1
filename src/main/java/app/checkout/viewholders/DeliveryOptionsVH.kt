/*
 * Renders delivery options by passing the model's data and the callback to the row view, which
 * must be a DisplayDelayedDeliveryLayout; otherwise it only logs an error.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.DeliveryOptions
import `in`.core.checkout.widgets.DisplayDelayedDeliveryLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class DeliveryOptionsVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindModel(model: DeliveryOptions, widgetCallback: WidgetCallback) {
        val layout = itemView as? DisplayDelayedDeliveryLayout
        if (layout != null) {
            // render receives model.data rather than the model itself, together with the callback.
            layout.render(
                deliveryOptions = model.data,
                widgetCallback = widgetCallback
            )
        } else {
            AppLogger.error(message = "DeliveryOptionsVH - Layout is not inflated")
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException for a model that is not DeliveryOptions.
        bindModel(model as DeliveryOptions, widgetCallback)
    }
}
