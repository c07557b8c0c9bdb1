/*
 * Binds a ProductItem to a SkuGridViewV2 using bindingAdapterPosition. Once the model is cast, the
 * call resolves to the ProductItem overload, not back to itself.
 */
package app.viewholder

import android.view.View
import com.calteria.pojo.sku.ProductItem
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.sku.grid.SkuGridViewV2
import json.adapters.WidgetModel
import widget.WidgetCallback

class SkuGridViewHolder (itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bind(model as ProductItem, widgetCallback)
    }

    fun bind(model: ProductItem, widgetCallback: WidgetCallback) {
        (itemView as? SkuGridViewV2)?.bind(model, widgetCallback, bindingAdapterPosition)
    }

}
