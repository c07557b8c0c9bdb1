/*
 * Binds a ProductItemOrSkuWidget to the row when its view is a StoreListItemLayout, passing the
 * adapter position. The stored val view allows the smart cast. Other model types throw on the
 * cast.
 */
package app.viewholder

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.sku.list.StoreListItemLayout
import `in`.calteria.home.http.ProductItemOrSkuWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class StoreListItemViewHolder(val view: View) : BaseWidgetViewHolder(view) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindItem(model as ProductItemOrSkuWidget, widgetCallback)
    }

    fun bindItem(model: ProductItemOrSkuWidget, widgetCallback: WidgetCallback) {
        if (view is StoreListItemLayout) {
            view.bind(model, widgetCallback, adapterPosition)
        }
    }
}
