package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.StoreCollectionWidgetLayout
import `in`.calteria.home.http.StoreCollectionWidget
import widget.WidgetCallback

/**
 * All binding is handed to the item view. It must be a StoreCollectionWidgetLayout, otherwise the
 * cast throws.
 */
class StoreCollectionViewHolder(itemView: View) : BaseWidgetViewHolder<StoreCollectionWidget>(itemView) {

    override fun bind(model: StoreCollectionWidget, widgetCallback: WidgetCallback) {
        (itemView as StoreCollectionWidgetLayout).updateData(widget = model, widgetCallback = widgetCallback)
    }

}
