package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.BannerCarouselWidgetItemLayout
import `in`.calteria.home.http.BannerWidgetItem
import widget.WidgetCallback

class BannerCarouselViewHolder(itemView: View) : BaseWidgetViewHolder<BannerWidgetItem>(itemView) {

    override fun bind(model: BannerWidgetItem, widgetCallback: WidgetCallback) {
        // Unlike the other holders, this checks the view type first. An item view of another type
        // is left unbound instead of throwing.
        if (itemView is BannerCarouselWidgetItemLayout) {
            val bannerItem = model.bannerWidgetItemDTO()
            (itemView as BannerCarouselWidgetItemLayout).bind(
                item = bannerItem,
                widgetCallback = widgetCallback,
                adapterPosition = bindingAdapterPosition,
                commonAnalyticsData = bannerItem.analyticsHelper(
                    widgetCallback,
                ),
            )
        }
    }
}
