/*
 * Binds user address details into a MultipleAddressLayout item view. bind casts the generic model
 * to UserAddressDetails, and setData receives the model's data and the callback.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.UserAddressDetails
import `in`.core.checkout.widgets.MultipleAddressLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class MultipleAddressViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindMultipleAddress(model as UserAddressDetails, widgetCallback)
    }

    /**
     * A different root view type means nothing is bound and an info line is logged.
     */
    fun bindMultipleAddress(model: UserAddressDetails, widgetCallback: WidgetCallback) {
        (itemView as? MultipleAddressLayout)?.setData(model.data, widgetCallback)
            ?: AppLogger.info("MultipleAddressWidgetVH - Layout ins not inflated")
    }

}
