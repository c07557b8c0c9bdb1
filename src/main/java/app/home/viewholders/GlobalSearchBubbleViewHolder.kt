/*
 * Binds a bubble widget model by casting it to BubbleWidget and passing it, with the callback, to
 * the item view when that view is a GlobalSearchBubbleWidget.
 */
package app.home.viewholders

import android.view.View
import app.home.BubbleWidget
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.globalSearch.widgets.GlobalSearchBubbleWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class GlobalSearchBubbleViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    private fun updateWidget(model: BubbleWidget, widgetCallback: WidgetCallback) {
        (itemView as? GlobalSearchBubbleWidget)?.updateData(model, widgetCallback)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // This unchecked cast throws ClassCastException for any model that is not a BubbleWidget.
        updateWidget(model as BubbleWidget, widgetCallback = widgetCallback)
    }
}
