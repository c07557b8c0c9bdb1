/*
 * Binds a StoreSearchList to a SearchListWidgetLayout. Both casts are hard, so a different model
 * or view type throws ClassCastException instead of being skipped.
 */
package app.viewholder

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.model.StoreSearchList
import `in`.core.widgets.SearchListWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class SearchListViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindSearchList(model as StoreSearchList, widgetCallback)
    }

    fun bindSearchList(model: StoreSearchList, widgetCallback: WidgetCallback) {
       (itemView as SearchListWidgetLayout).bind(model,widgetCallback)
    }
}
