/*
 * Binds one coupon listing item by passing the model and callback to the listing item layout when
 * the item view is that layout, and otherwise logs instead of binding.
 */
package `in`.calteria.couponCode.viewholders

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.SingleCouponItem
import `in`.calteria.couponCode.widgets.SingleCouponListingItemLayout
import logging.CrashlyticsLogger
import widget.WidgetCallback

class SingleCouponListingItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException for any other model type; after it, the smart cast lets the
        // model go on as a SingleCouponItem.
        model as SingleCouponItem
        if (itemView is SingleCouponListingItemLayout) {
            (itemView as SingleCouponListingItemLayout).updateData(model, widgetCallback)
        } else {
            CrashlyticsLogger.log("SingleCouponListingItemVH - layout not inflated")
        }
    }
}
