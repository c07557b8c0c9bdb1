/*
 * Hands an advertisement banner model and its callback to the row's own layout, whose updateData
 * does the rendering; the item view must be an AdvertisementBannerWidgetLayout.
 */
package app.home.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.http.AdvertisementBannerWidget
import `in`.calteria.home.widgets.advertisementbanner.AdvertisementBannerWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class AdvertisementBannerViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    fun bindAdvertisementBanner(advertisementBannerWidget: AdvertisementBannerWidget, widgetCallback: WidgetCallback) {
        (super.itemView as AdvertisementBannerWidgetLayout).updateData(advertisementBannerWidget, widgetCallback)
    }

    /**
     * Casts the model to AdvertisementBannerWidget, so any other model type throws
     * ClassCastException here.
     */
    override fun bind(modelx: WidgetModel, widgetCallback: WidgetCallback) {
        bindAdvertisementBanner(modelx as AdvertisementBannerWidget, widgetCallback!!)
    }
}
