/*
 * Binds DiscountOptions to a DiscountOfferItem row. The model cast is hard and throws on other
 * types. The view cast uses as?, and when the row is not a DiscountOfferItem the miss is logged
 * through AppLogger instead of binding.
 */
package app.viewholder

import android.view.View
import logging.AppLogger
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.DiscountOfferItem
import `in`.calteria.checkout.pojo.DiscountOptions
import json.adapters.WidgetModel
import widget.WidgetCallback

class DiscountOptionsViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindDiscountOptions(model as DiscountOptions, widgetCallback)
    }

    fun bindDiscountOptions(model: DiscountOptions, widgetCallback: WidgetCallback) {
        val offerItem = itemView as? DiscountOfferItem
        when {
            offerItem != null -> offerItem.bindOffer(model, widgetCallback)
            else -> AppLogger.info("DiscountOptionsVH - Layout not inflated")
        }
    }
}
