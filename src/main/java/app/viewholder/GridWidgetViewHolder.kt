/*
 * Binds a GridWidget2 to a GridMColumnsXRowsWidgetLayout and passes the adapter position and the
 * RecycledViewPool through. The pool defaults to null when none is shared. Both casts are hard, so
 * a mismatched model or view throws.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.GridWidget2
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.GridMColumnsXRowsWidgetLayout
import json.adapters.WidgetModel
import widget.WidgetCallback

class GridWidgetViewHolder(itemView: View, val recycledViewPool: RecyclerView.RecycledViewPool? = null) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindWidget(model as GridWidget2, widgetCallback)
    }

    fun bindWidget(model: GridWidget2, widgetCallback: WidgetCallback) {
        val gridMColumnsXRowsWidgetLayout = itemView as GridMColumnsXRowsWidgetLayout
        gridMColumnsXRowsWidgetLayout.bindWidget(model, widgetCallback, adapterPosition,recycledViewPool)
    }
}
