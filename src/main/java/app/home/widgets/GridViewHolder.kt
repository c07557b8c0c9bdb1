/*
 * Passes a grid widget and its callback straight to the item view, which must be a GridViewWidget
 * and does all the drawing; the holder only casts the model and the view.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.GridViewWidget
import `in`.calteria.home.http.GridWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class GridViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindGrid(model as GridWidget, widgetCallback)
    }

    fun bindGrid(
        widget: GridWidget,
        widgetCallback: WidgetCallback
    ) {
        (itemView as GridViewWidget).bind(widget, widgetCallback)
    }
}
