/*
 * Hands an auto-scrolling carousel model and its callback to the row's layout, whose updateData
 * does the rendering; the item view must be an AutoScrollCarouselWidgetLayout.
 */
package app.home.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.widgets.advertisement.AutoScrollCarouselWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class AutoScrollCarouselViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    fun bindCarousel(widget: AutoScrollCarouselWidgetRevamped, widgetCallback: WidgetCallback) {
        // A hard cast, so an item view of any other type throws ClassCastException.
        val carouselLayout = super.itemView as AutoScrollCarouselWidgetLayout
        carouselLayout.updateData(widget, widgetCallback)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindCarousel(model as AutoScrollCarouselWidgetRevamped, widgetCallback!!)
    }
}
