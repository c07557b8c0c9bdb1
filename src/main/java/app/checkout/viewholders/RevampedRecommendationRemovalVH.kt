/*
 * Holds a row for the revamped recommendation removal widget without putting any data into its
 * view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.RevampedRecommendationRemovalWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class RevampedRecommendationRemovalVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast still runs, so a model of any other type throws ClassCastException even though
        // bindModel uses nothing.
        bindModel(model as RevampedRecommendationRemovalWidget, widgetCallback)
    }

    fun bindModel(model: RevampedRecommendationRemovalWidget, widgetCallback: WidgetCallback) {
        // do nothing
    }
}
