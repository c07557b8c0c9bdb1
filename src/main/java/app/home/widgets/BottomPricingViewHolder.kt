/*
 * Binds a bottom pricing widget by casting the row's root view to BottomPricingWidgetLayout, which
 * renders the model and routes callbacks.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.BottomPricingWidgetLayout
import `in`.calteria.home.http.BottomPricingViewWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class BottomPricingViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
  fun renderBottomPricing(
    model: BottomPricingViewWidget,
    widgetCallback: WidgetCallback
  ) {
    // The holder must be built around a BottomPricingWidgetLayout root, or this cast throws.
    val bottomPricingView = itemView as BottomPricingWidgetLayout
    bottomPricingView.bind(model, widgetCallback)
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    renderBottomPricing(model as BottomPricingViewWidget, widgetCallback)
  }
}
