/*
 * Binds UDF checkout metadata into a CheckoutMovUDFLayout item view. bind casts the generic model,
 * and the whole model and the callback are passed on.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.UDFCheckoutMeta
import `in`.core.checkout.widgets.CheckoutMovUDFLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class CheckoutMovUdfViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindMovUdf(model as UDFCheckoutMeta, widgetCallback)
    }

    /**
     * If the item view has another type, bindUdfMeta is skipped, an error is logged and the view
     * is left untouched.
     */
    fun bindMovUdf(model: UDFCheckoutMeta, widgetCallback: WidgetCallback) {
        (itemView as? CheckoutMovUDFLayout)?.bindUdfMeta(model, widgetCallback)
            ?: AppLogger.error("CheckoutMovUdfBannerVH - layout not inflated")
    }

}
