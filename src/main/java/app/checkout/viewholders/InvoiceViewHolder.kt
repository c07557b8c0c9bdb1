/*
 * Binds invoice models. The generic model is cast to Invoice and handed, with the callback, to the
 * item view when that view is an InvoiceView.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.Invoice
import `in`.core.checkout.widgets.InvoiceView
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class InvoiceViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindInvoice(model as Invoice, widgetCallback)
    }

    /**
     * Otherwise only an info line is logged, and the model is not shown.
     */
    fun bindInvoice(model: Invoice, widgetCallback: WidgetCallback) {
        (itemView as? InvoiceView)?.bind(model, widgetCallback)
            ?: AppLogger.info("InvoiceVH - Layout is not inflated")
    }

}
