package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.AdvertisementViewWidget
import `in`.calteria.home.http.AdvertisementWidget
import widget.WidgetCallback

/**
 * All binding is handed to the item view. It must be an AdvertisementViewWidget, otherwise the
 * cast throws.
 */
class AdvertisementViewHolder(itemView: View) : BaseWidgetViewHolder<AdvertisementWidget>(itemView) {

    override fun bind(model: AdvertisementWidget, widgetCallback: WidgetCallback) {
        (itemView as AdvertisementViewWidget).bind(advertisementWidget = model,widgetCallback = widgetCallback)
    }
}
