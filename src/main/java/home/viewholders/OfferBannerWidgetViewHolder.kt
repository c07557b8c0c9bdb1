/*
 * Binds an offer banner widget by passing the model and callback to the row's
 * OfferBannerWidgetLayout. A mismatched row view is not bound and is reported to Crashlytics.
 */
package home.viewholders

import android.view.View
import `in`.core.widgets.OfferBannerWidgetLayout
import `in`.calteria.home.http.OfferBannerWidget
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class OfferBannerWidgetViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    private fun bindOfferWidget(model: OfferBannerWidget, widgetCallback: WidgetCallback) {
        // With the safe cast, the wrong view type becomes a logged message that includes the
        // view's description.
        val offerBannerWidgetLayout = itemView as? OfferBannerWidgetLayout
        if (offerBannerWidgetLayout != null) {
            offerBannerWidgetLayout.bind(model, widgetCallback)
        } else {
            CrashlyticsLogger.log("OfferBannerWidgetLayout - layout not inflated $itemView")
        }
    }

    override fun bind(item: WidgetModel, widgetCallback: WidgetCallback) {
        // Only OfferBannerWidget models may reach this holder, because other types throw
        // ClassCastException here.
        bindOfferWidget(item as OfferBannerWidget, widgetCallback)
    }
}
