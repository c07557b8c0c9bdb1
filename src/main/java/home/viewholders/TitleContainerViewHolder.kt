/*
 * Shows a title row: the title text and its span data become styled text on the label, and the
 * separator is shown or removed according to the widget's flag.
 */
package home.viewholders

import android.view.View
import com.calteria.utils.setVisibleOrGone
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.TitleContainerWidget
import com.calteria.user.databinding.TitleRowBinding
import json.adapters.WidgetModel
import widget.WidgetCallback

class TitleContainerViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        renderTitleContainer(model = model as TitleContainerWidget, widgetCallback = widgetCallback)
    }

    fun renderTitleContainer(model: TitleContainerWidget, widgetCallback: WidgetCallback) {
        // The binding is created anew on every bind, looking the views up again. A null title
        // sends null text and span to spannedText.
        val binding = TitleRowBinding.bind(itemView)
        binding.labelText.text =
            spannedText(model.title?.text, model.title?.span, binding.labelText.context)
        binding.separatorView.setVisibleOrGone(model.isSeparatorEnabled)
    }

}
