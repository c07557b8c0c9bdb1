package `in`.calteria.couponCode.viewholders

import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.CouponSectionKeyValueStruct
import app.ui.binding.TitleBinding
import widget.WidgetCallback

class CouponTitleVH(private val binding: TitleBinding) : BaseWidgetViewHolder<CouponSectionKeyValueStruct>(binding.root) {

    override fun bind(model: CouponSectionKeyValueStruct, widgetCallback: WidgetCallback) {
        // Shows only the value of the key-value pair. The callback is not wired to this row.
        binding.titleText.text = model.value
    }
}
