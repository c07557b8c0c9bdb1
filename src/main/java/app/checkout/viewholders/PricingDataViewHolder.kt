/*
 * Binds pricing data. bind casts the generic model to PricingData and hands it, with the callback,
 * to the item view when that view is a PricingDataView.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.PricingData
import `in`.core.checkout.widgets.PricingDataView
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class PricingDataViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
       bindPricingData(model as PricingData, widgetCallback)
    }

    /**
     * Any other view type leaves the holder unbound and logs at info level.
     */
    fun bindPricingData(model: PricingData, widgetCallback: WidgetCallback) {
        (itemView as? PricingDataView)?.bind(model, widgetCallback)
            ?: AppLogger.info("PricingDataItemVH - Layout not inflated")
    }

}
