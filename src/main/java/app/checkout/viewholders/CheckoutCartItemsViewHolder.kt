/*
 * Binds checkout cart items. bind casts the generic model to CheckoutCartItems and hands its
 * extras, with the callback, to a CheckoutCartItemsLayout item view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.CheckoutCartItems
import `in`.core.checkout.widgets.CheckoutCartItemsLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class CheckoutCartItemsViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindCartItems(model as CheckoutCartItems, widgetCallback)
    }

    /**
     * When the view is a CheckoutCartItemsLayout, a null extras throws NullPointerException. When
     * it is not, extras is never read and only the error is logged.
     */
    fun bindCartItems(model: CheckoutCartItems, widgetCallback: WidgetCallback) {
        (itemView as? CheckoutCartItemsLayout)?.bind(model.extras!!, widgetCallback)
            ?: AppLogger.error("CheckoutCartItemsVH - layout not inflated")
    }
}
