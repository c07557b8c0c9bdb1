/*
 * Binds a category grid widget by casting the adapter's model to CategoryGridWidget and handing
 * it, with the callback, to the item view, which must be a CategoryGridTileWidgetLayout.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.CategoryGridTileWidgetLayout
import `in`.calteria.home.http.CategoryGridWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryGridViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindGridTile(model: CategoryGridWidget, widgetCallback: WidgetCallback) {
        (itemView as CategoryGridTileWidgetLayout).bind(model, widgetCallback)
    }

    override fun bind(itemInfo: WidgetModel, widgetCallback: WidgetCallback) {
        // A model of any other type throws ClassCastException here.
        bindGridTile(itemInfo as CategoryGridWidget, widgetCallback)
    }
}
