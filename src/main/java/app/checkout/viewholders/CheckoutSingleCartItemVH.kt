/*
 * Draws one checkout cart item by handing the model and the callback to the row view, which must
 * be a CheckoutSingleCartItemLayout.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.CheckoutSingleCartItem
import `in`.core.checkout.widgets.CheckoutSingleCartItemLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class CheckoutSingleCartItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException if this holder is given any other model type.
        bindModel(model as CheckoutSingleCartItem, widgetCallback)
    }

    fun bindModel(model: CheckoutSingleCartItem, widgetCallback: WidgetCallback) {
        // This is null when itemView is another view type; then nothing is bound and an error is
        // logged.
        val layout = itemView as? CheckoutSingleCartItemLayout
        if (layout != null) {
            layout.bind(model, widgetCallback)
        } else {
            AppLogger.error(message = "CheckoutSingleCartItemVH - Layout is not inflated")
        }
    }
}
