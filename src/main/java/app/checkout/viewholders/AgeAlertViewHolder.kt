/*
 * Routes the generic bind call to an age-alert widget, passing the model's data and the callback
 * to the item view when that view is an AgeAlert.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.AgeAlertItem
import `in`.core.checkout.widgets.AgeAlert
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class AgeAlertViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The adapter must pass an AgeAlertItem here, because any other model type fails this cast
        // with ClassCastException.
        bindAgeAlert(model as AgeAlertItem, widgetCallback)
    }

    /**
     * If itemView is not an AgeAlert, nothing is bound and an info line is logged instead.
     */
    fun bindAgeAlert(model: AgeAlertItem, widgetCallback: WidgetCallback) {
        (itemView as? AgeAlert)?.bindData(model.data, widgetCallback)
            ?: AppLogger.info("CheckoutAgeAlertVH - Layout is not inflated")
    }

}
