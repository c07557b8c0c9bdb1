/*
 * Binds a ProductItem to a StoreGridItemLayout with the adapter position. The ProductItem overload
 * is chosen after the cast, so the call does not recurse.
 */
package app.viewholder

import android.view.View
import com.calteria.pojo.sku.ProductItem
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.sku.grid.StoreGridItemLayout
import `in`.calteria.extensions.setWidthPercentage
import json.adapters.WidgetModel
import widget.WidgetCallback

class StoreGridItemViewHolder(view: View) : BaseWidgetViewHolder(view) {

    /**
     * The width is applied once when the holder is created, not on each bind, so every later bind
     * of this row reuses the same width setting.
     */
    init {
        if (view is StoreGridItemLayout) {
            view.setWidthPercentage(0.43478262f)
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bind(model as ProductItem, widgetCallback)
    }

    fun bind(model: ProductItem,widgetCallback: WidgetCallback) {
        (itemView as? StoreGridItemLayout)?.bind(model, widgetCallback, adapterPosition)
    }
}
