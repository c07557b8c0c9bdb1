/*
 * Binds a TearOffWidget model, throwing ClassCastException for any other model type, and render
 * changes no views.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.TearOffWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class TearOffViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        render(model as TearOffWidget, widgetCallback)
    }

    fun render(model: TearOffWidget, widgetCallback: WidgetCallback) {
    }
}
