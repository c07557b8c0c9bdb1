/*
 * Binds a terms-and-conditions row: the model's title goes through parseStringWithUnicode onto the
 * label, which then gets an 8 dp top margin.
 */
package `in`.calteria.productlist.viewholders

import android.view.View
import json.adapters.WidgetModel
import app.ui.binding.IconTextBinding2
import com.calteria.utils.ViewUtils
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.extensions.setMargin
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.productlist.data.OfferTnCData
import widget.WidgetCallback

class TnCViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    companion object {
        /**
         * Value in dp, converted to pixels with the view's context in bind.
         */
        private const val MARGIN_TOP = 8
    }
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as OfferTnCData
        val binding = IconTextBinding2.bind(itemView)
        binding.label.showWhenDataIsAvailable(model.title?.parseStringWithUnicode(), "null")
        // Without a context, the margin is left unchanged.
        itemView.context?.let {
            binding.label.setMargin(0, ViewUtils.dpToPx(it, MARGIN_TOP), 0, 0)
        }
    }
}
