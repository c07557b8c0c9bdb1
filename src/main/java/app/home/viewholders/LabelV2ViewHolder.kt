/*
 * Binds a LabelV2Widget model into a LabelV2WidgetLayout row.
 */
package app.home.viewholders

import android.view.View
import com.calteria.storelisting.views.LabelV2WidgetLayout
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.home.http.LabelV2Widget
import json.adapters.WidgetModel
import widget.WidgetCallback

class LabelV2ViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * Only the model reaches the layout, and nothing happens if the item view is some other type.
     */
    fun bindLabelV2(model: LabelV2Widget, widgetCallback: WidgetCallback) {
        (itemView as? LabelV2WidgetLayout)?.bind(model)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindLabelV2(model as LabelV2Widget, widgetCallback!!)
    }
}
