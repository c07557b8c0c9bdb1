/*
 * Binds a sampling widget model and the callback to a SamplingWidgetLayout row view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.SamplingWidget
import `in`.core.checkout.widgets.SamplingWidgetLayout
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class SamplingWidgetVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as SamplingWidget, widgetCallback)
    }

    fun bindModel(model: SamplingWidget, widgetCallback: WidgetCallback) {
        // For a row of another view type nothing is drawn; the miss goes to CrashlyticsLogger.log
        // as a plain message rather than a recorded error.
        val layout = itemView as? SamplingWidgetLayout
        if (layout != null) {
            layout.bind(model, widgetCallback)
        } else {
            CrashlyticsLogger.log(message = "SamplingVH - Layout is not inflated")
        }
    }
}
