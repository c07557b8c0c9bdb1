/*
 * Binds a popular-store widget by casting the model and the item view, then passing the model and
 * callback to the view's bind.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.PopularStoreViewWidget
import `in`.calteria.home.http.PopularStoreWidget
import widget.WidgetCallback

class PopularStoreViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // A ClassCastException is thrown here if any other model type is routed to this holder.
        model as PopularStoreWidget
        (itemView as PopularStoreViewWidget).bind(model = model, widgetCallback = widgetCallback)
    }
}
