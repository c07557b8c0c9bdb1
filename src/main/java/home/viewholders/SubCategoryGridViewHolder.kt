/*
 * Binds a sub-category grid. The model is cast to SubCategoryGridWidget and handed to a
 * SubCategoryGridWidgetLayout item view, together with the callback and the holder's adapter
 * position.
 */
package home.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.core.widgets.SubCategoryGridWidgetLayout
import `in`.calteria.home.http.SubCategoryGridWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class SubCategoryGridViewHolder(
    itemView: View,
    private val recycledPool: RecyclerView.RecycledViewPool? = null
) : BaseWidgetViewHolder(itemView) {

    override fun bind(
        model: WidgetModel,
        widgetCallback: WidgetCallback
    ) {
        renderSubCategoryGrid(model = model as SubCategoryGridWidget, widgetCallback = widgetCallback)
    }

    fun renderSubCategoryGrid(
        model: SubCategoryGridWidget,
        widgetCallback: WidgetCallback
    ) {
        (itemView as? SubCategoryGridWidgetLayout)?.bindWidget(
            model = model,
            widgetCallback = widgetCallback,
            index= bindingAdapterPosition,
            recycledPool = recycledPool
        )
    }
}
