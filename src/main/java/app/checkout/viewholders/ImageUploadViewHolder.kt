/*
 * Binds an ImageUploadData model by passing it and the widget callback to the item view's bind
 * when that view is an ImageUploadView, and only logs an info message when it is not.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.widgets.ImageUploadView
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class ImageUploadViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for any model type other than ImageUploadData.
        render(model as ImageUploadData, widgetCallback)
    }

    private fun render(model: ImageUploadData, widgetCallback: WidgetCallback) {
        val layout = itemView as? ImageUploadView
        if (layout != null) layout.bind(model, widgetCallback) else AppLogger.i("ImageUploadVH - Layout not inflated")
    }
}
