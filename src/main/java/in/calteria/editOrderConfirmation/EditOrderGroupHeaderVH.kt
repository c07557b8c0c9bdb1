/*
 * Binds a group header row. When the model has a titleSpan, the title view is shown with styled
 * text and a tinted background; otherwise the view is hidden.
 */
package `in`.calteria.editOrderConfirmation

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.calteria.pojo.EditOrderUpdatesItem
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.spannedText
import home.viewholders.BaseWidgetViewHolder
import widget.WidgetCallback

class EditOrderGroupHeaderVH(itemView: View) : BaseWidgetViewHolder(itemView) {

    private val groupTitle: TextView? = itemView.findViewById<View>(R.id.group_title) as? TextView

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // A model of any other type fails this cast with a ClassCastException.
        model as EditOrderUpdatesItem
        if (model.titleSpan.isNotNull()) {
            groupTitle?.let {
                it.isVisible = true

                val titleSpan = model.titleSpan!!

                it.text = titleSpan.label.text.spannedText(titleSpan.label.span)

                // bgColorHex is passed together with a fixed hex string, the same pair used for
                // item tag chips.
                it.setBackground(R.drawable.bg_group_title,
                titleSpan.bgColorHex,
                "#0F1938"
                )
            }
        } else {
            groupTitle?.isVisible = false
        }
    }

}
