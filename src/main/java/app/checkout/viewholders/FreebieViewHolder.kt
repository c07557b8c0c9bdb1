/*
 * Binds a Freebie model by passing it and the widget callback to the item view's bind when that
 * view is a FreebieLayout, and only logs a message otherwise.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.Freebie
import `in`.core.checkout.widgets.FreebieLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class FreebieViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any model type other than Freebie.
        render(model as Freebie, widgetCallback)
    }

    private fun render(model: Freebie, widgetCallback: WidgetCallback) {
        val layout = itemView as? FreebieLayout
        if (layout != null) layout.bind(model, widgetCallback) else AppLogger.i("FreebieVH - Layout is not inflated")
    }
}
