/*
 * Binds a checkout sampling cart item model and the callback to a RevampedSamplingCartItemLayout
 * row view, logging an error when the row is another view type.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.CheckoutSamplingCartItem
import `in`.core.checkout.widgets.RevampedSamplingCartItemLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class RevampedSamplingCartItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any model that is not CheckoutSamplingCartItem.
        bindModel(model as CheckoutSamplingCartItem, widgetCallback)
    }

    fun bindModel(model: CheckoutSamplingCartItem, widgetCallback: WidgetCallback) {
        // This is null when itemView is not that layout type, which sends control to the error log
        // below.
        val layout = itemView as? RevampedSamplingCartItemLayout
        if (layout != null) {
            layout.bindCartItem(data = model, widgetCallback = widgetCallback)
        } else {
            AppLogger.error(message = "RevampedSamplingCartItemLayout - Layout is not inflated")
        }
    }
}
