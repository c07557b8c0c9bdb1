/*
 * Binds a LabelV3Widget to the row when it is a LabelV3WidgetLayout. The view is kept as a val,
 * which lets the is-check smart-cast it. A non-matching model type throws on the cast.
 */
package app.viewholder

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.LabelV3WidgetLayout
import `in`.calteria.home.http.LabelV3Widget
import json.adapters.WidgetModel
import widget.WidgetCallback

class LabelV3ViewHolder(val view: View) :
    BaseWidgetViewHolder(view) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindLabel(model as LabelV3Widget, widgetCallback)
    }

    fun bindLabel(model: LabelV3Widget, widgetCallback: WidgetCallback) {
        if (view is LabelV3WidgetLayout) {
            view.bindWidget(model, widgetCallback)
        }
    }
}
