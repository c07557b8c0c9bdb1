/*
 * Delegates an advertisement banner to its item view, which must be an
 * AdvertisementBannerViewWidget; the holder only casts the model and the view and passes the
 * callback through.
 */
package app.home.widgets

import android.view.View
import `in`.core.widgets.AdvertisementBannerViewWidget
import `in`.calteria.home.http.AdvertisementBannerWidget
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback

class AdvertisementBannerHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws if any other widget model reaches this holder.
        bindBanner(model as AdvertisementBannerWidget, widgetCallback)
    }

    private fun bindBanner(model: AdvertisementBannerWidget, widgetCallback: WidgetCallback) {
        (itemView as AdvertisementBannerViewWidget).bindWidget(model, widgetCallback)
    }
}
