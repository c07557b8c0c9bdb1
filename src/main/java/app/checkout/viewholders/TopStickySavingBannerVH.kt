/*
 * Binds a top sticky saving banner model and the callback to a CheckoutSavingBannerLayout row
 * view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.TopStickySavingBannerWidget
import `in`.core.checkout.widgets.CheckoutSavingBannerLayout
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class TopStickySavingBannerVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException for a model of any other type.
        bindModel(model as TopStickySavingBannerWidget, widgetCallback)
    }

    fun bindModel(data: TopStickySavingBannerWidget, widgetCallback: WidgetCallback) {
        val layout = itemView as? CheckoutSavingBannerLayout
        if (layout != null) {
            layout.bind(
                data = data, widgetCallback = widgetCallback
            )
        } else {
            // The miss is wrapped in a Throwable that is recorded, not thrown, so binding carries
            // on and the row stays as inflated.
            val exception = Throwable("CheckoutTopStickyWidgetVH - layout is not inflated.")
            CrashlyticsLogger.recordError(throwable = exception)
        }
    }
}
