/*
 * Binds an OOS warning. bind casts the generic model to OOSWarning and passes it, with the
 * callback, to the CheckoutOOSWarningLayout item view through bindWarning.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.OOSWarning
import `in`.core.checkout.widgets.CheckoutOOSWarningLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class OOSWarningViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindOOSWarning(model as OOSWarning, widgetCallback)
    }

    /**
     * If the view has some other type, nothing is bound and an error is logged.
     */
    fun bindOOSWarning(model: OOSWarning, widgetCallback: WidgetCallback) {
        (itemView as? CheckoutOOSWarningLayout)?.bindWarning(model, widgetCallback)
            ?: AppLogger.error("OOSWarningVH - Layout is not inflated")
    }

}
