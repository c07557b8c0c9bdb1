package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.RevampedPastOrdersWidgetLayout
import `in`.calteria.home.http.PastOrdersWidgetRevamped
import widget.WidgetCallback

/**
 * All binding is handed to the item view. It must be a RevampedPastOrdersWidgetLayout, otherwise
 * the cast throws.
 */
class RevampedPastOrdersViewHolder(itemView: View) : BaseWidgetViewHolder<PastOrdersWidgetRevamped>(itemView) {
    override fun bind(model: PastOrdersWidgetRevamped, widgetCallback: WidgetCallback) {
        (itemView as RevampedPastOrdersWidgetLayout).bind(model = model, widgetCallback = widgetCallback)
    }
}
