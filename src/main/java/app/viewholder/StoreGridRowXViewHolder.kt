/*
 * Binds a ProductGridRowXWidget to a StoreGridRowXWidgetLayout and hands over the adapter position
 * and an optional shared RecycledViewPool, which defaults to null. A different view type is
 * skipped. A different model type throws ClassCastException.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.core.model.ProductGridRowXWidget
import `in`.core.widgets.StoreGridRowXWidgetLayout
import home.viewholders.BaseWidgetViewHolder
import json.adapters.WidgetModel
import widget.WidgetCallback

class StoreGridRowXViewHolder (itemView: View, val recycledViewPool: RecyclerView.RecycledViewPool? =null)
    : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindRowWidget(model as ProductGridRowXWidget, widgetCallback)
    }

    fun bindRowWidget(model: ProductGridRowXWidget, widgetCallback: WidgetCallback) {
        (itemView as? StoreGridRowXWidgetLayout)?.let {
            it.bind(model, widgetCallback, adapterPosition,recycledViewPool)
        }

    }

}
