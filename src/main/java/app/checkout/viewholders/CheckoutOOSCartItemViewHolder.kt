/*
 * Binds a single OOS cart item. bind casts the generic model to CheckoutOOSSingleCartItem and
 * passes it, with the callback, to a CheckoutOOSCartItemLayout item view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.CheckoutOOSSingleCartItem
import `in`.core.checkout.widgets.CheckoutOOSCartItemLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class CheckoutOOSCartItemViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindOOSCartItem(model as CheckoutOOSSingleCartItem, widgetCallback)
    }

    /**
     * Any other root view type skips binding and logs at error level.
     */
    fun bindOOSCartItem(model: CheckoutOOSSingleCartItem, widgetCallback: WidgetCallback) {
        (itemView as? CheckoutOOSCartItemLayout)?.bindItem(model, widgetCallback)
            ?: AppLogger.error("CheckoutOOSCartItemVH - Layout is not inflated")
    }
}
