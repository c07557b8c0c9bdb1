/*
 * Binds a revamped sampling item to a SamplingItemLayout row view along with the callback and the
 * row's adapter position.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.RevampedSamplingItem
import `in`.core.checkout.widgets.SamplingItemLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class RevampedSamplingItemVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as RevampedSamplingItem, widgetCallback)
    }

    fun bindModel(model: RevampedSamplingItem, widgetCallback: WidgetCallback) {
        val layout = itemView as? SamplingItemLayout
        if (layout != null) {
            // position is adapterPosition, read at bind time; it is RecyclerView.NO_POSITION (-1)
            // if the holder has no known place in the adapter.
            layout.bind(
                item = model,
                widgetCallback = widgetCallback,
                position = adapterPosition
            )
        } else {
            AppLogger.info("SamplingItemVH - Layout is not inflated")
        }
    }
}
