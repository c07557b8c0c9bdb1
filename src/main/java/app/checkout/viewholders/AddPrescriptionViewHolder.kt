/*
 * Binds an AddPrescription model by passing it and the widget callback to the item view's
 * updateData when that view is an AddPrescriptionView, and only logs a message when it is not.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.AddPrescription
import `in`.core.checkout.widgets.AddPrescriptionView
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class AddPrescriptionViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any model type other than AddPrescription.
        render(model as AddPrescription, widgetCallback)
    }

    private fun render(model: AddPrescription, widgetCallback: WidgetCallback) {
        val layout = itemView as? AddPrescriptionView
        if (layout != null) layout.updateData(model, widgetCallback)
        else AppLogger.i("AddPrescriptionVH - Layout not inflated")
    }

}
