/*
 * Renders a container widget by passing its model, the callback and an optional RecycledPools
 * instance to a ContainerWidgetLayout item view. A model of another type throws in bind; an item
 * view of another type is skipped silently.
 */
package home.viewholders

import android.view.View
import home.recycling.RecycledPools
import `in`.core.widgets.ContainerWidgetLayout
import `in`.calteria.home.http.ContainerWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class ContainerViewHolder(
    parent: View,
    private val nestedAdapter: RecycledPools? = null
) : BaseWidgetViewHolder(parent) {

    override fun bind(
        model: WidgetModel,
        widgetCallback: WidgetCallback
    ) {
        renderContainer(model = model as ContainerWidget, widgetCallback = widgetCallback)
    }

    fun renderContainer(
        model: ContainerWidget,
        widgetCallback: WidgetCallback
    ) {
        (itemView as? ContainerWidgetLayout)?.loadWidgetData(
            model,
            widgetCallback,
            nestedAdapter
        )
    }
}
