/*
 * Binds a recommendation tab list model to a RecommendationLayout row view, passing the whole
 * model and the callback.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.RecommendationTabListData
import `in`.core.checkout.widgets.RecommendationLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class RecommendationTabListVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindModel(model: RecommendationTabListData, widgetCallback: WidgetCallback) {
        val layout = itemView as? RecommendationLayout
        // A row of another view type makes layout null, so the call is skipped and nothing is
        // logged.
        layout?.bindWidget(widget = model, widgetCallback = widgetCallback)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as RecommendationTabListData, widgetCallback)
    }
}
