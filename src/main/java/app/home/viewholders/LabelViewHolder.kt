package app.home.viewholders

import android.view.View
import com.calteria.storelisting.views.LabelWidgetLayout
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.http.LabelWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class LabelViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    fun bindLabel(widget: LabelWidget, widgetCallback: WidgetCallback) {
        (itemView as LabelWidgetLayout).apply {
            // Text sizes and the left, top and right paddings are fixed; only the bottom padding
            // comes from the widget, falling back to 8 when its padding is null.
            bindLabel(
                widget,
                14f,
                12f,
                16,
                16,
                16,
                widget.padding ?: 8
            )
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindLabel(model as LabelWidget, widgetCallback!!)
    }
}
