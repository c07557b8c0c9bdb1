/*
 * Hands a four-column grid widget and its callback to the item view, which must be a
 * Grid4ColumnsViewWidget and does all the drawing.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.Grid4ColumnsViewWidget
import `in`.calteria.home.http.Grid4ColumnsWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class Grid4ColumnsViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException if this holder is paired with any other model type.
        bindGrid4Columns(model as Grid4ColumnsWidget, widgetCallback)
    }

    fun bindGrid4Columns(
        widget: Grid4ColumnsWidget,
        widgetCallback: WidgetCallback
    ) {
        (itemView as Grid4ColumnsViewWidget).bind(widget, widgetCallback)
    }
}
