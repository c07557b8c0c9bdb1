/*
 * Renders one terms-and-conditions row: a label whose text and optional color come from the model,
 * and a bullet icon whose visibility and size follow the model. Bind sets the text first, then the
 * bullet, and the two steps touch separate views.
 */
package `in`.calteria.couponCode.viewholders

import home.viewholders.BaseWidgetViewHolder
import json.adapters.WidgetModel
import `in`.calteria.couponCode.model.TnCsData
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.extensions.setHeight
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.setWidth
import app.ui.binding.IconTextBinding2
import widget.WidgetCallback

class TnCsVH(private val binding: IconTextBinding2): BaseWidgetViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind changes the label, so a reused row can go back to
     * its inflated colors.
     */
    private val defaultTextColors = binding.label.textColors

    private fun setBullet(data: TnCsData) {
        binding.icon.setVisibility(data.bulletEnabled)
        // Height and width both take bulletSize, so the icon stays square.
        binding.icon.setHeight(data.bulletSize)
        binding.icon.setWidth(data.bulletSize)
    }

    private fun setText(data: TnCsData) {
        binding.label.text = data.title.parseStringWithUnicode()
        // With no textColor the label falls back to the color it was inflated with.
        data.textColor?.let {
            binding.label.setTextColor(parseColorSafe(it))
        } ?: binding.label.setTextColor(defaultTextColors)
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as TnCsData
        setText(model)
        setBullet(model)
    }
}
