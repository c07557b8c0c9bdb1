/*
 * Styles a spacer row from a SpaceWidget model: an optional background colour, and an optional
 * height in dp with start and end margins.
 */
package app.home.viewholders

import android.view.View
import com.calteria.utils.ViewUtils
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.updateMarginLayoutParams
import `in`.calteria.home.http.SpaceWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class SpaceViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * Casts the generic model and delegates to the SpaceWidget overload below.
     */
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bind(model as SpaceWidget, widgetCallback!!)
    }

    fun bind(model: SpaceWidget, widgetCallback: WidgetCallback) {
        val bgColor = model.bgColor
        // A null colour leaves the current background; otherwise the string is parsed with
        // "#EEF0F7" given as the fallback.
        if (bgColor != null) itemView.setBackgroundColor(parseColorSafe(bgColor, "#EEF0F7"))
        val height = model.height
        // Margins are set only with a height, so a null height leaves both the size and the
        // margins as they were.
        if (height != null) {
            // The model's height is treated as dp and converted to pixels for this device's
            // density.
            itemView.layoutParams.height = ViewUtils.dpToPx(
                itemView.context,
                height.toInt()
            )
            itemView.updateMarginLayoutParams(model.startMargin, model.endMargin)
        }
    }
}
