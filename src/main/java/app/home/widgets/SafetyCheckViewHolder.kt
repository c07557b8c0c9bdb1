/*
 * Forwards a collapsible info widget's data and the callback to the item view, which is cast to
 * SafetyCheckLayout once, when the holder is constructed.
 */
package app.home.widgets

import android.view.View
import com.calteria.components.postorder.SafetyCheckLayout
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.http.GenericInfoCollapsibleWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class SafetyCheckViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    /**
     * This cast runs in the constructor, so creating the holder with any other view type fails
     * right away rather than at bind time.
     */
    private val safetyCheck: SafetyCheckLayout = itemView as SafetyCheckLayout

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindWidget(model as GenericInfoCollapsibleWidget, widgetCallback)
    }

    fun bindWidget(
        widget: GenericInfoCollapsibleWidget,
        widgetCallback: WidgetCallback
    ) {
        safetyCheck.updateData(widget.data, widgetCallback)
    }
}
