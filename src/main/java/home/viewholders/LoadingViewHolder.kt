/*
 * Holds the loading placeholder row. bind only checks that the model is a LoadingWidget, throwing
 * ClassCastException otherwise, and draws nothing beyond the inflated view.
 */
package home.viewholders

import android.view.View
import `in`.core.model.LoadingWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class LoadingViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        renderLoading(model = model as LoadingWidget, widgetCallback = widgetCallback)
    }

    fun renderLoading(model: LoadingWidget, widgetCallback: WidgetCallback) {
        /** to do nothing */
    }
}
