/*
 * Shows a sampling item as two text lines, its title and its quantity, through view binding on the
 * row view.
 */
package app.checkout.viewholders

import android.view.View
import app.ui.binding.TitleSubtitleBinding
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.SamplingItem
import json.adapters.WidgetModel
import widget.WidgetCallback

class SamplingItemTextVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as SamplingItem, widgetCallback)
    }

    fun bindModel(model: SamplingItem, widgetCallback: WidgetCallback) {
        // The caption view gets the title and the title view gets the quantity, so a quantity of 3
        // shows as "3".
        TitleSubtitleBinding.bind(itemView).apply {
            caption.text = model.title
            title.text = model.quantity.toString()
        }
    }
}
