/*
 * Binds the pay-now confirm-order widget. The generic model is cast to PayNowConfirmOrder and
 * passed, with the callback, to bindModel on a PayNowConfirmOrderLayout item view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.core.checkout.widgets.PayNowConfirmOrderLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class PayNowConfirmOrderViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindPayNowConfirmOrder(model as PayNowConfirmOrder, widgetCallback)
    }

    /**
     * When the item view has another type, the model is dropped and an info line records it.
     */
    fun bindPayNowConfirmOrder(model: PayNowConfirmOrder, widgetCallback: WidgetCallback) {
        (itemView as? PayNowConfirmOrderLayout)?.bindModel(model, widgetCallback)
            ?: AppLogger.info("PayNowConfirmOrderVH - Layout not inflated")
    }

}
