/*
 * Shows a section's value as the title text through its view binding; bind throws
 * ClassCastException for any other model type and ignores the callback.
 */
package `in`.calteria.couponCode.viewholders

import home.viewholders.BaseWidgetViewHolder
import json.adapters.WidgetModel
import `in`.calteria.couponCode.model.CouponSectionKeyValueStruct
import app.ui.binding.TitleBinding
import widget.WidgetCallback

class CouponTitleVH(private val binding: TitleBinding) : BaseWidgetViewHolder(binding.root) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as CouponSectionKeyValueStruct
        binding.titleText.text = model.value
    }
}
