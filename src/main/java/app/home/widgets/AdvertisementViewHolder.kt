/*
 * Binds an advertisement widget by casting the model and the item view to their concrete types and
 * forwarding both, with the callback, to the view's bind.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.AdvertisementViewWidget
import `in`.calteria.home.http.AdvertisementWidget
import widget.WidgetCallback

class AdvertisementViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // A mismatched model type fails here with ClassCastException before the view is touched.
        model as AdvertisementWidget
        (itemView as AdvertisementViewWidget).bind(model = model,widgetCallback = widgetCallback)
    }
}
