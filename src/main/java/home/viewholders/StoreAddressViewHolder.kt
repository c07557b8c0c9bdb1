/*
 * Binds a store address row by casting the model to StoreAddressWidget and passing it to a
 * StoreAddressLayout item view. The callback is not forwarded, and any other item view type is
 * left unbound.
 */
package home.viewholders

import android.view.View
import `in`.core.widgets.StoreAddressLayout
import `in`.calteria.home.http.StoreAddressWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class StoreAddressViewHolder(parent: View) :
    BaseWidgetViewHolder(parent) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        renderStoreAddress(model = model as StoreAddressWidget, widgetCallback = widgetCallback)
    }

    fun renderStoreAddress(
        model: StoreAddressWidget,
        widgetCallback: WidgetCallback
    ) {
        (itemView as? StoreAddressLayout)?.bind(model)
    }
}
