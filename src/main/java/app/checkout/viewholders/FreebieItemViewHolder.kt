/*
 * Binds a FreeBieCartItem by passing it and the widget callback to the item view's bind when that
 * view is a FreebieItemLayout, and only logs an info message when it is not.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.FreeBieCartItem
import `in`.core.checkout.widgets.FreebieItemLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class FreebieItemViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any model type other than FreeBieCartItem.
        render(model as FreeBieCartItem, widgetCallback)
    }

    private fun render(model: FreeBieCartItem, widgetCallback: WidgetCallback) {
        val layout = itemView as? FreebieItemLayout
        if (layout != null) layout.bind(model, widgetCallback) else AppLogger.i("FreebieItemVH - Layout is not inflated")
    }
}
