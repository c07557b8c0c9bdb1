/*
 * Binds a CategoryWidgetItemUiModel to a CategoryWidgetV2ItemView using bindingAdapterPosition. A
 * different view type, or a BaseCalteriaWidget that is not that UI model, returns silently. Only
 * the first cast to BaseCalteriaWidget can throw.
 */
package app.viewholder

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.view.CategoryWidgetV2ItemView
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.uimodels.CategoryWidgetItemUiModel
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryWidgetV2ViewHolder(itemView: View) :
    BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindWidget(model as BaseCalteriaWidget, widgetCallback)
    }

    fun bindWidget(model: BaseCalteriaWidget, widgetCallback: WidgetCallback) {
        (itemView as? CategoryWidgetV2ItemView)?.bind(
            model as? CategoryWidgetItemUiModel ?: return,
            widgetCallback,
            bindingAdapterPosition
        )
    }
}
