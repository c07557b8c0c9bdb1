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
            // Text size, corner radius and paddings are fixed; only the vertical margin comes from
            // the widget, falling back to 8 when its padding is null.
            bindLabel(
                model = widget,
                textSize = 14f,
                bgCornerRadius = 12f,
                leftPadding = 16,
                rightPadding = 16,
                verticalPadding = 16,
                verticalMargin = widget.padding ?: 8
            )
        }
    }

    override fun bind(model: WidgetModel?, widgetCallback: WidgetCallback?) {
        bindLabel(model as LabelWidget, widgetCallback!!)
    }
}
