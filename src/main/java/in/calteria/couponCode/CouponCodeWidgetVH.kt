/*
 * Binds a coupon code widget model into its row view, which must be a CouponCodeWidgetLayout to
 * receive the data.
 */
package `in`.calteria.couponCode

import android.view.View
import json.adapters.WidgetModel
import `in`.calteria.couponCode.model.CouponCodeWidget
import logging.CrashlyticsLogger
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback

class CouponCodeWidgetVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException for any other model type; afterwards model is smart-cast to
        // CouponCodeWidget.
        model as CouponCodeWidget
        when (val layout = itemView as? CouponCodeWidgetLayout) {
            null -> CrashlyticsLogger.log("CouponCodeWidgetVH - layout not inflated")
            else -> layout.updateData(model, widgetCallback, adapterPosition)
        }
    }
}
