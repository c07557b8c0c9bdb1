/*
 * Hands a bottom sheet header model and its callback to the row's root view, which is expected to
 * be a BottomSheetHeaderView.
 */
package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.widgets.BottomSheetHeaderView
import `in`.calteria.home.http.BottomSheetHeaderWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class BottomSheetHeaderViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

  fun bindBottomSheetHeader(model: BottomSheetHeaderWidget, widgetCallback: WidgetCallback) {
    (itemView as? BottomSheetHeaderView)?.bindData(model, widgetCallback)
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    bindBottomSheetHeader(model as BottomSheetHeaderWidget, widgetCallback)
  }
}
