/*
 * Provides a row for the search recommendation shimmer model; its view stays as inflated, with no
 * data bound.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.SearchRecommendationWidgetShimmer
import json.adapters.WidgetModel
import widget.WidgetCallback

class SearchRecommendationShimmerVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Only the cast does work: a model of any other type throws ClassCastException.
        bindModel(model as SearchRecommendationWidgetShimmer, widgetCallback)
    }

    fun bindModel(model: SearchRecommendationWidgetShimmer, widgetCallback: WidgetCallback) {
        // do nothing
    }
}
