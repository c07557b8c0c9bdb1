/*
 * Renders the add-address checkout widget by handing only the widget callback to the item view's
 * updateData when that view is an AddAddressLayout; for any other view it only writes an info log.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.UserAddressDetails
import `in`.core.checkout.widgets.AddAddressLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class AddAddressViewHolder(itemView: View) : BaseWidgetViewHolder(itemView){
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException if the adapter binds any model other than
        // UserAddressDetails.
        render(model as UserAddressDetails, widgetCallback)
    }

    private fun render(model: UserAddressDetails, widgetCallback: WidgetCallback) {
        val layout = itemView as? AddAddressLayout
        if (layout != null) layout.updateData(widgetCallback) else AppLogger.i("AddAddressWidgetVH - Layout is not inflated")
    }
}
