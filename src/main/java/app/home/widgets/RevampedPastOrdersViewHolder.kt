/*
 * Binds the revamped past-orders widget by casting the model and the item view to their concrete
 * types and passing both, with the callback, to the layout's bind.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.RevampedPastOrdersWidgetLayout
import `in`.calteria.home.http.PastOrdersWidgetRevamped
import widget.WidgetCallback

class RevampedPastOrdersViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The adapter must pair this holder with a RevampedPastOrdersWidgetLayout item view;
        // otherwise the cast throws.
        model as PastOrdersWidgetRevamped
        (itemView as RevampedPastOrdersWidgetLayout).bind(pastOrdersWidgetRevamped = model, widgetCallback = widgetCallback)
    }
}
