/*
 * Binds a Category to the row view, but only when the view is a CategoryDropDownWidget; with any
 * other view nothing happens. The model cast is unchecked, so any other WidgetModel throws
 * ClassCastException.
 */
package app.viewholder

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.CategoryDropDownWidget
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryDropDownViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindCategory(model as Category, widgetCallback)
    }

    fun bindCategory(model: Category, widgetCallback: WidgetCallback) {
        (itemView as? CategoryDropDownWidget)?.update(model, widgetCallback)
    }
}
