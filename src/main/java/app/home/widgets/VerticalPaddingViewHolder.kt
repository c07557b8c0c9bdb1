/*
 * Renders a vertical padding widget: bind casts the model, and bindPadding sets the width of the
 * separator from PlainViewBinding to the model's width.
 */
package app.home.widgets

import android.view.View
import com.calteria.user.databinding.PlainViewBinding
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.VerticalViewPadding
import `in`.calteria.extensions.setWidth
import json.adapters.WidgetModel
import widget.WidgetCallback

class VerticalPaddingViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

  /**
   * Binding once at construction lets every later bind reuse the same view lookup.
   */
  val binding: PlainViewBinding = PlainViewBinding.bind(itemView)

  fun bindPadding(
    model: VerticalViewPadding,
    widgetCallback: WidgetCallback
  ) {
    binding.seperator.setWidth(model.width)
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    bindPadding(model as VerticalViewPadding, widgetCallback)
  }
}
