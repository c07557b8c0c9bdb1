/*
 * Binds one banner in a banner carousel. The banner DTO is built from the model and passed to the
 * layout together with its rank and an analytics helper made from the callback.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.BannerCarouselWidgetItemLayout
import `in`.calteria.home.http.BannerWidgetItem
import widget.WidgetCallback

class BannerCarouselViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as BannerWidgetItem
        // If the item view is not a BannerCarouselWidgetItemLayout, nothing is bound after the
        // model cast.
        if (itemView is BannerCarouselWidgetItemLayout) {
            // The rank comes from bindingAdapterPosition, which is the banner's position within
            // its own adapter.
            val bannerItem = model.bannerWidgetItemDTO()
            (itemView as BannerCarouselWidgetItemLayout).bind(
                model = bannerItem,
                widgetCallback = widgetCallback,
                bannerRank = bindingAdapterPosition,
                analyticsHelper = bannerItem.analyticsHelper(
                    widgetCallback,
                ),
            )
        }
    }
}
