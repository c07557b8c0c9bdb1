/*
 * Binds an offer banner item into its row by handing the model and callback to the row's
 * OfferBannerItemView, which does the drawing and click handling.
 */
package home.viewholders

import android.view.View
import logging.AppLogger
import `in`.core.view.OfferBannerItemView
import `in`.calteria.home.http.OfferBannerItem
import json.adapters.WidgetModel
import widget.WidgetCallback

class OfferBannerItemViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    private fun bindOffer(model: OfferBannerItem, widgetCallback: WidgetCallback) {
        // The safe cast means a holder built on some other view binds nothing and only writes an
        // info log line.
        val offerBannerItemView = itemView as? OfferBannerItemView
        if (offerBannerItemView != null) {
            offerBannerItemView.bindItem(model, widgetCallback)
        } else {
            AppLogger.i("DiscountOptionsVH - Layout not inflated")
        }
    }

    override fun bind(item: WidgetModel, widgetCallback: WidgetCallback) {
        // The adapter must route only OfferBannerItem models here, because any other type makes
        // this cast throw ClassCastException.
        bindOffer(item as OfferBannerItem, widgetCallback)
    }
}
