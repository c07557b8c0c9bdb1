/*
 * Delegates a past-orders widget to its item view, which must be a PastOrdersViewWidget; the
 * holder only casts the model and the view and forwards the callback.
 */
package app.home.widgets

import android.view.View
import `in`.core.widgets.PastOrdersViewWidget
import `in`.calteria.home.http.PastOrdersWidget
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback

class PastOrdersHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws if any other widget model reaches this holder.
        bindPastOrders(model as PastOrdersWidget, widgetCallback)
    }

    private fun bindPastOrders(model: PastOrdersWidget, widgetCallback: WidgetCallback) {
        (itemView as PastOrdersViewWidget).bind(model, widgetCallback)
    }
}
