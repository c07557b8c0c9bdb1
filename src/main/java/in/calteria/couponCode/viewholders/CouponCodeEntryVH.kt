package `in`.calteria.couponCode.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.couponCode.widgets.CouponCodeEntryWidgetLayout
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CouponCodeEntryVH(itemView: View) : BaseWidgetViewHolder<CouponEntryWidgetModel>(itemView) {

    override fun bind(model: CouponEntryWidgetModel, widgetCallback: WidgetCallback) {
        // Only a CouponCodeEntryWidgetLayout can bind, and it gets just the callback. Any other
        // view is logged, not thrown, leaving the row unbound.
        if (itemView is CouponCodeEntryWidgetLayout) {
            (itemView as CouponCodeEntryWidgetLayout).updateData(widgetCallback)
        } else {
            CrashlyticsLogger.log("CouponCodeEntryVH - layout not inflated")
        }
    }
}
