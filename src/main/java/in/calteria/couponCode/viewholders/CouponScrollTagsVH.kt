/*
 * Binds one scroll tag by passing the model and callback to the scroll tags layout when the item
 * view is that layout, and otherwise logs instead of binding.
 */
package `in`.calteria.couponCode.viewholders

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.SingleCouponScrollTag
import `in`.calteria.couponCode.widgets.CouponScrollTagsLayoutWidgets
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CouponScrollTagsVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException for any other model type; after it, the smart cast lets the
        // model go on as a SingleCouponScrollTag.
        model as SingleCouponScrollTag
        if (itemView is CouponScrollTagsLayoutWidgets) {
            (itemView as CouponScrollTagsLayoutWidgets).updateData(model, widgetCallback)
        } else {
            CrashlyticsLogger.log("CouponScrollTagsVH - layout not inflated")
        }
    }
}
