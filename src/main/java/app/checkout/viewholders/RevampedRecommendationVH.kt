/*
 * Binds a revamped recommendation model, with the row's list position, to a
 * RevampedRecommendationLayout row view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.RevampedRecommendation
import `in`.core.checkout.widgets.RevampedRecommendationLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class RevampedRecommendationVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as RevampedRecommendation, widgetCallback)
    }

    /**
     * widgetRank is bindingAdapterPosition, the row's index in the adapter that bound it, or
     * RecyclerView.NO_POSITION (-1) when none is known; a row of another view type skips the call
     * with no log.
     */
    fun bindModel(model: RevampedRecommendation, widgetCallback: WidgetCallback) {
        (itemView as? RevampedRecommendationLayout)?.bind(
            data = model, widgetCallback = widgetCallback, widgetRank = bindingAdapterPosition
        )
    }
}
