package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.CategoryTilesWidgetLayout
import `in`.calteria.home.http.CategoryTileWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryTilesViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * The layout renders the widget. itemView must be a CategoryTilesWidgetLayout, or this cast
     * throws ClassCastException.
     */
    fun bindTiles(model: CategoryTileWidget, widgetCallback: WidgetCallback) {
        (itemView as CategoryTilesWidgetLayout).bind(model, widgetCallback)
    }

    override fun bind(itemInfo: WidgetModel, widgetCallback: WidgetCallback) {
        bindTiles(itemInfo as CategoryTileWidget, widgetCallback)
    }
}
