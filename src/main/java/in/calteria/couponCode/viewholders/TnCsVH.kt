package `in`.calteria.couponCode.viewholders

import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.TnCsData
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.extensions.setHeight
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.setWidth
import app.ui.binding.IconTextBinding2
import widget.WidgetCallback

class TnCsVH(private val binding: IconTextBinding2): BaseWidgetViewHolder<TnCsData>(binding.root) {

    private fun setBullet(data: TnCsData) {
        setVisibility(binding.tncIcon, data.bulletEnabled)
        // bulletSize sets both height and width, so the bullet is always square.
        setHeight(binding.tncIcon, data.bulletSize)
        setWidth(binding.tncIcon, data.bulletSize)
    }

    private fun setText(data: TnCsData) {
        binding.label.text = parseStringWithUnicode(data.title)
        // With no textColor the label keeps whatever color it already has, which a recycled holder
        // may carry over from an earlier item.
        data.textColor?.let {
            binding.label.setTextColor(parseColorSafe(it))
        }
    }

    override fun bind(model: TnCsData, widgetCallback: WidgetCallback) {
        setText(model)
        setBullet(model)
    }
}
