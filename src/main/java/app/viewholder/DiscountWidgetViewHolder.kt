/*
 * Binds a DiscountWidget to the row when it is a DiscountWidgetLayout and otherwise does nothing.
 * A model that is not a DiscountWidget throws ClassCastException.
 */
package app.viewholder

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.model.DiscountWidget
import `in`.core.widgets.DiscountWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class DiscountWidgetViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindDiscountWidget(model as DiscountWidget, widgetCallback)
    }

    fun bindDiscountWidget(model: DiscountWidget, widgetCallback: WidgetCallback) {
        (itemView as? DiscountWidgetLayout)?.bind(model, widgetCallback)
    }
}
