/*
 * Applies the model's styling to a CategoryV2WidgetView, then binds it as a CategoryWidgetUiModel,
 * sharing the optional RecycledViewPool with the nested list. A view of another type is skipped.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.CategoryV2WidgetView
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import json.adapters.WidgetModel
import widget.WidgetCallback

class CategoryV2ViewHolder(itemView: View, val recycledViewPool: RecyclerView.RecycledViewPool?) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindWidget(model as BaseCalteriaWidget, widgetCallback)
    }

    fun bindWidget(model: BaseCalteriaWidget, widgetCallback: WidgetCallback) {
        (itemView as? CategoryV2WidgetView)?.run {
            applyStyling(this, model.styling())
            // When the model is not a CategoryWidgetUiModel, the method returns here, so styling
            // has already been applied but no content is bound.
            bind(model as? CategoryWidgetUiModel ?: return, recycledViewPool, widgetCallback)
        }
    }
}
