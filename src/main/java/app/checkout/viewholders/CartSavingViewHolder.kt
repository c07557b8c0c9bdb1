/*
 * Binds a cart-savings banner. The generic model is cast to BannerContent and handed, with the
 * callback, to the item view when that view is a CartSavingLayout.
 */
package app.checkout.viewholders

import android.view.View
import banner.BannerContent
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.widgets.CartSavingLayout
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CartSavingViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindCartSaving(model as BannerContent, widgetCallback)
    }

    /**
     * A mismatched root view is reported through CrashlyticsLogger rather than AppLogger, and
     * nothing is bound.
     */
    fun bindCartSaving(model: BannerContent, widgetCallback: WidgetCallback) {
        (itemView as? CartSavingLayout)?.bindData(model, widgetCallback)
            ?: CrashlyticsLogger.log("CartSavingWidgetVH - Layout is not inflated")
    }

}
