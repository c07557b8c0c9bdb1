/*
 * Shows special instructions by passing the instructions' data and the callback to a
 * SpecialInstructionLayout row view through updateData.
 */
package app.checkout.viewholders

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.Instructions
import `in`.core.checkout.widgets.SpecialInstructionLayout
import json.adapters.WidgetModel
import logging.AppLogger
import widget.WidgetCallback

class SpecialInstructionVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    fun bindModel(model: Instructions, widgetCallback: WidgetCallback) {
        // If itemView is not that layout, nothing is updated and an info message is logged.
        val layout = itemView as? SpecialInstructionLayout
        if (layout != null) {
            layout.updateData(data = model.data, widgetCallback = widgetCallback)
        } else {
            AppLogger.info(message = "SpecialInstructionVH - layout is not inflated.")
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException for a model that is not Instructions.
        bindModel(model as Instructions, widgetCallback)
    }
}
