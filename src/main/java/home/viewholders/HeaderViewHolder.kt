package home.viewholders

import android.view.View
import home.header.view.HeaderWidgetView
import `in`.calteria.home.http.HeaderWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

/**
 * Holder of the small and the big header layouts. Their roots are header views that bind the
 * widget themselves, so the model, the callback and this holder's position are handed to the root.
 */
class HeaderViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        (itemView as HeaderWidgetView).bind(model as HeaderWidget, widgetCallback, adapterPosition)
    }
}
