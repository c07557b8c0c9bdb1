/*
 * Binds a banner carousel widget to a row whose root view is a BannerCarouselViewWidget; bind
 * casts the generic model and hands it to renderBanner.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.BannerCarouselViewWidget
import `in`.calteria.home.http.BannerWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class BannerCarouselViewHolder2(itemView: View) : BaseWidgetViewHolder(itemView) {
  fun renderBanner(model: BannerWidget, widgetCallback: WidgetCallback) {
    // The carousel data is converted once and then used for both the view binding and the
    // analytics helper.
    val bannerData = model.bannerCarouselDTO()
    (itemView as BannerCarouselViewWidget).bind(
      bannerData,
      widgetCallback,
      bindingAdapterPosition,
      bannerData.analyticsHelper(widgetCallback)
    )
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    renderBanner(model as BannerWidget, widgetCallback)
  }
}
