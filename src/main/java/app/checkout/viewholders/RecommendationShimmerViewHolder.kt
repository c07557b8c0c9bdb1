/*
 * Shows a loading shimmer for recommendations. bind casts the generic model to Recommendation,
 * then calls showShimmer on a RecommendationShimmerLayout item view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.Recommendation
import `in`.core.checkout.widgets.RecommendationShimmerLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class RecommendationShimmerViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindShimmer(model as Recommendation, widgetCallback)
    }

    /**
     * Only the view type matters here, since showShimmer takes no data. Unlike the other holders,
     * no log is written when the view has another type.
     */
    fun bindShimmer(model: Recommendation, widgetCallback: WidgetCallback) {
        (itemView as? RecommendationShimmerLayout)?.showShimmer()
    }

}
