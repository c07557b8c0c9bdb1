/*
 * Binds a collection of checkout cart items into a CheckoutCartItemsCollectionLayout item view
 * after casting the generic model. When the view has another type, the failure is logged as an
 * error.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.CheckoutCartItemCollection
import `in`.core.checkout.widgets.CheckoutCartItemsCollectionLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class CheckoutCartItemCollectionViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindCartItemCollection(model as CheckoutCartItemCollection, widgetCallback)
    }

    fun bindCartItemCollection(model: CheckoutCartItemCollection, widgetCallback: WidgetCallback) {
        // Turns off recycling for this holder, so RecyclerView will not return it to the pool for
        // reuse while the flag is off. The flag is set on every bind, before the layout receives
        // its data.
        setIsRecyclable(false)
        (itemView as? CheckoutCartItemsCollectionLayout)?.bindData(model, widgetCallback)
            ?: AppLogger.error("CheckoutCartItemsCollectionVH - Layout is not inflated")
    }

}
