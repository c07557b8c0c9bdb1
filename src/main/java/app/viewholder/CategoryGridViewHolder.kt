/*
 * Binds a StoreCategoryWidget to a CategoryGridItem row and passes the adapter position along.
 * Both casts are hard, so a wrong model or view type throws. The position may be
 * RecyclerView.NO_POSITION (-1) when the holder is detached.
 */
package app.viewholder

import android.view.View
import app.home.StoreCategoryWidget
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.CategoryGridItem
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryGridViewHolder (itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindGridItem(model as StoreCategoryWidget, widgetCallback)
    }

    fun bindGridItem(model: StoreCategoryWidget, widgetCallback: WidgetCallback) {
        val categoryGridItem = itemView as CategoryGridItem
        categoryGridItem.bind(model, widgetCallback, adapterPosition)
    }

}
