package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.PopularStoreViewWidget
import `in`.calteria.home.http.PopularStoreWidget
import widget.WidgetCallback

/**
 * All binding is handed to the item view. It must be a PopularStoreViewWidget, otherwise the cast
 * throws.
 */
class PopularStoreViewHolder(itemView: View) : BaseWidgetViewHolder<PopularStoreWidget>(itemView) {

    override fun bind(model: PopularStoreWidget, widgetCallback: WidgetCallback) {
        (itemView as PopularStoreViewWidget).bind(popularStoreWidget = model, widgetCallback = widgetCallback)
    }
}
