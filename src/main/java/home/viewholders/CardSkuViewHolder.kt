/*
 * Renders a card SKU row: the model is cast to CardSkuItemUiModel and passed, with the callback
 * and the holder's current adapter position, to a BigItemCardSkuLayout item view.
 */
package home.viewholders

import android.view.View
import `in`.core.widgets.BigItemCardSkuLayout
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CardSkuViewHolder(itemView: View) :
    BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        renderCardSku(model as CardSkuItemUiModel, widgetCallback)
    }

    fun renderCardSku(model: CardSkuItemUiModel, widgetCallback: WidgetCallback) {
        val layout = (itemView as? BigItemCardSkuLayout)
        // If the item view is a different layout, nothing is drawn and only a log line is
        // recorded.
        layout?.bindItem(data = model, widgetCallback = widgetCallback, position = this.bindingAdapterPosition) ?: run {
            CrashlyticsLogger.log("BigItemCardSkuVH - layout not inflated")
        }
    }
}
