/*
 * Binds the coupon entry widget by giving only the callback to the view when the item view is the
 * entry layout, and otherwise logs instead of binding.
 */
package `in`.calteria.couponCode.viewholders

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.couponCode.widgets.CouponCodeEntryWidgetLayout
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CouponCodeEntryVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException for any other model type; the cast model is not passed on.
        model as CouponEntryWidgetModel
        if (itemView is CouponCodeEntryWidgetLayout) {
            (itemView as CouponCodeEntryWidgetLayout).updateData(widgetCallback)
        } else {
            CrashlyticsLogger.log("CouponCodeEntryVH - layout not inflated")
        }
    }
}
