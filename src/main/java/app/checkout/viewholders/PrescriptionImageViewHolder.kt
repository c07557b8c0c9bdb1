/*
 * Binds prescription upload image data into a PrescriptionImageLayout item view. bind casts the
 * generic model to PrescriptionUploadImageData, and updateData receives it with the callback.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.PrescriptionUploadImageData
import `in`.core.checkout.widgets.PrescriptionImageLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class PrescriptionImageViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindPrescriptionImage(model as PrescriptionUploadImageData, widgetCallback)
    }

    /**
     * updateData is called on every bind, including rebinds of the same holder. If itemView has
     * another type, only an info line is logged.
     */
    fun bindPrescriptionImage(
        model: PrescriptionUploadImageData,
        widgetCallback: WidgetCallback
    ) {
        (itemView as? PrescriptionImageLayout)?.updateData(model, widgetCallback)
            ?: AppLogger.info("PrescriptionImageVH - Layout not inflated")
    }
}
