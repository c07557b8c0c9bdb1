/*
 * Connects a batching widget model to a sticky layout. bind casts the generic model to Batching
 * and passes the whole model and the callback to the BatchingStickyWidgetLayout item view.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.Batching
import `in`.core.widgets.BatchingStickyWidgetLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class BatchingStickyViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindBatching(model as Batching, widgetCallback)
    }

    /**
     * When itemView is another view type, the model is dropped and only an info line is logged.
     */
    fun bindBatching(model: Batching, widgetCallback: WidgetCallback) {
        (itemView as? BatchingStickyWidgetLayout)?.bindBatchingData(model, widgetCallback)
            ?: AppLogger.info("BatchingStickyWidgetVH - Layout is not inflated")
    }

}
