/*
 * Binds a small SKU card by passing the card UI model, the callback and the holder's adapter
 * position to the row's SmallItemCardSkuLayout. A row of any other view type is logged to
 * Crashlytics instead.
 */
package home.viewholders

import android.view.View
import `in`.core.widgets.SmallItemCardSkuLayout
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

internal class SmallCardSkuViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    private fun bindCardSku(model: CardSkuItemUiModel, widgetCallback: WidgetCallback) {
        val itemCard = itemView as? SmallItemCardSkuLayout
        if (itemCard != null) {
            // bindingAdapterPosition gives the card the holder's position within its own adapter
            // at bind time.
            itemCard.bind(model, widgetCallback, bindingAdapterPosition)
        } else {
            CrashlyticsLogger.log("SmallItemCardSkuVH - layout not inflated")
        }
    }

    override fun bind(item: WidgetModel, widgetCallback: WidgetCallback) {
        // A model that is not a CardSkuItemUiModel throws ClassCastException here.
        bindCardSku(item as CardSkuItemUiModel, widgetCallback)
    }
}
