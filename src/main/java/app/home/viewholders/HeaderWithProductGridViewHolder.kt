/*
 * Binds a header-with-product-grid model into its row layout, also giving it the shared view pool
 * and the row's adapter position as its rank.
 */
package app.home.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.HeaderWithStoreGridRowXWidgetLayout
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

/**
 * The optional shared view pool is passed on to the grid layout on every bind.
 */
class HeaderWithProductGridViewHolder(itemView: View, private val recyclerViewPool: RecyclerView.RecycledViewPool? = null) :
    BaseWidgetViewHolder(itemView) {
    /**
     * The safe cast makes binding do nothing when the item view is not a
     * HeaderWithStoreGridRowXWidgetLayout, instead of throwing.
     */
    fun bindHeaderGrid(model: HeaderWithProductGridRowXWidget, widgetCallback: WidgetCallback) {
        (itemView as? HeaderWithStoreGridRowXWidgetLayout)?.bind(
            data = model,
            widgetCallback = widgetCallback,
            viewPool = recyclerViewPool,
            rank = adapterPosition
        )
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindHeaderGrid(model as HeaderWithProductGridRowXWidget, widgetCallback!!)
    }
}
