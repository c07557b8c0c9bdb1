package home.viewholders

import android.view.View
import `in`.core.model.ShimmerLoadingWidget
import `in`.core.widgets.ShimmerLoadingWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

/**
 * The loading row of a paged list: the shimmer layout shows the widget's own placeholder layout
 * (layoutRes) and animates it.
 */
class ShimmerLoadingViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindShimmerLoadingWidget(model: ShimmerLoadingWidget, widgetCallback: WidgetCallback) {
        (itemView as? ShimmerLoadingWidgetLayout)?.showModel(model)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindShimmerLoadingWidget(model as ShimmerLoadingWidget, widgetCallback)
    }
}
