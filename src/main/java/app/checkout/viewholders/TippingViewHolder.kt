/*
 * Binds a Tipping model by passing it and the widget callback to the item view's bindData when
 * that view is a TippingLayout, and only logs a message otherwise.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.widgets.TippingLayout
import `in`.calteria.checkout.pojo.Tipping
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class TippingViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        render(model as Tipping, widgetCallback)
    }

    private fun render(model: Tipping, widgetCallback: WidgetCallback) {
        // Set on every bind, so RecyclerView keeps this holder out of its recycling pool while the
        // flag stays false.
        setIsRecyclable(false)
        val layout = itemView as? TippingLayout
        if (layout != null) layout.bindData(model, widgetCallback) else AppLogger.i("TippingVH - Layout is not inflated")
    }

}
