/*
 * Shows a drop address by giving the address details' data and the callback to a
 * DisplayDropAddressLayout row view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.UserAddressDetails
import `in`.core.checkout.widgets.DisplayDropAddressLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class DisplayDropAddressVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindModel(model: UserAddressDetails, widgetCallback: WidgetCallback) {
        // When itemView is not that layout, nothing is drawn and only an info message is written.
        val layout = itemView as? DisplayDropAddressLayout
        if (layout != null) {
            layout.bindData(model.data, widgetCallback)
        } else {
            AppLogger.info(message = "DisplayDropAddressWidgetVH - Layout is not inflated")
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // A model that is not UserAddressDetails throws ClassCastException here.
        bindModel(model as UserAddressDetails, widgetCallback)
    }
}
