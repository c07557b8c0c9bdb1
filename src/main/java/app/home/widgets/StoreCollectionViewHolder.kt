/*
 * Binds a store collection by casting the model and the item view, then passing the model and
 * callback to the layout's updateData.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.widgets.storecollection.layout.StoreCollectionWidgetLayout
import `in`.calteria.home.http.StoreCollectionWidget
import widget.WidgetCallback

class StoreCollectionViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * Throws ClassCastException if the model is not a StoreCollectionWidget or the item view is
     * not a StoreCollectionWidgetLayout.
     */
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as StoreCollectionWidget
        (itemView as StoreCollectionWidgetLayout).updateData(data = model, widgetCallback = widgetCallback)
    }

}
