/*
 * Binds an AgeConsentBlocker by passing its data and the widget callback to the item view's
 * bindData when that view is an AgeConsentBlockerLayout; any other view only produces an info log.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.AgeConsentBlocker
import `in`.core.checkout.widgets.AgeConsentBlockerLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class AgeConsentViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any model type other than AgeConsentBlocker.
        render(model as AgeConsentBlocker, widgetCallback)
    }

    private fun render(model: AgeConsentBlocker, widgetCallback: WidgetCallback) {
        val layout = itemView as? AgeConsentBlockerLayout
        if (layout != null) layout.bindData(model.data, widgetCallback) else AppLogger.i("AgeConsentBlockerBottomSheetVH - Layout is not inflated")
    }
}
