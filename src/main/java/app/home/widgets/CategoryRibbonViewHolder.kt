/*
 * Binds a category ribbon widget by casting the adapter's model to CategoryRibbonWidget and
 * passing it to update() on the item view, which must be a CategoryRibbonTileWidgetLayout.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.CategoryRibbonTileWidgetLayout
import `in`.calteria.home.http.CategoryRibbonWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryRibbonViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindRibbonTile(model: CategoryRibbonWidget, widgetCallback: WidgetCallback) {
        (itemView as CategoryRibbonTileWidgetLayout).update(model, widgetCallback)
    }

    override fun bind(itemInfo: WidgetModel, widgetCallback: WidgetCallback) {
        // Any other model type throws ClassCastException here.
        bindRibbonTile(itemInfo as CategoryRibbonWidget, widgetCallback)
    }
}
