/*
 * Wires the add-more-details action of a MoreDetailsAddressLayout item view to the callback, after
 * bind casts the generic model to UserAddressDetails.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.UserAddressDetails
import `in`.core.checkout.widgets.MoreDetailsAddressLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class MoreDetailsAddressViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindMoreDetailsAddress(model as UserAddressDetails, widgetCallback)
    }

    /**
     * The model's contents are not passed on, and only the callback reaches the layout. A
     * mismatched view type only logs at info level.
     */
    fun bindMoreDetailsAddress(model: UserAddressDetails, widgetCallback: WidgetCallback) {
        (itemView as? MoreDetailsAddressLayout)?.setOnAddMoreDetailsClick(widgetCallback)
            ?: AppLogger.info("MoreDetailsAddressVH - Layout is not inflated")
    }
}
