/*
 * Binds a delivery request check model to a row view of type DeliveryType, which gets the whole
 * model plus the callback.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.DeliveryRequestCheck
import `in`.core.checkout.widgets.DeliveryType
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class DeliveryTypeVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindModel(model: DeliveryRequestCheck, widgetCallback: WidgetCallback) {
        // A row view of any other type gives null, and the miss is logged at info level, not as an
        // error.
        val layout = itemView as? DeliveryType
        if (layout != null) {
            layout.bind(data = model, widgetCallback = widgetCallback)
        } else {
            AppLogger.info(message = "DeliveryTypeVH - Layout not inflated")
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as DeliveryRequestCheck, widgetCallback)
    }
}
