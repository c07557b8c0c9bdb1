/*
 * Renders a spacer row in one of two modes. With no data, the item view itself becomes a gap with
 * an optional background color and a height. With data, a separator image inside the item view is
 * colored and drawn as a dashed or a solid line with its own height. Styling and margins from the
 * widget are applied after either mode.
 */
package app.home.widgets

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setHeight
import `in`.calteria.home.http.SpaceWidget
import widget.WidgetCallback

class SpaceViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as SpaceWidget
        setupUI(model)
    }

    fun setupUI(widget: SpaceWidget) {
        if (widget.data.isNull()) {
            widget.bgColor?.let {
                itemView.setBackgroundColor(it.parseColorSafe())
            }

            // When no height is given, the gap defaults to 15.
            val height = widget.height ?: 15
            itemView.setHeight(height)
        } else {
            widget.data?.let { data ->
                val lineSeparator = itemView.findViewById<ImageView>(R.id.img_line)
                lineSeparator.setBackgroundColor(data.bgColor.parseColorSafe())
                // The match is exact and case-sensitive, so any other value, including null, takes
                // the solid branch.
                if (data.separatorStyle == DASHED) {
                    lineSeparator.setImageResource(R.drawable.dash_line_background_shape)
                    val pixels = 32
                    // Only the dashed line is inset: 32 on the left and the right, with no
                    // vertical padding.
                    itemView.setPadding(pixels, 0, pixels, 0)

                    // a dashed line is never thinner than 2
                    val dataHeight = data.height?.coerceAtLeast(2) ?: 2
                    // Examples: a height of 1 becomes 2, a null height becomes 2, and a height of
                    // 5 stays 5.
                    lineSeparator.setHeight(dataHeight)
                } else {
                    // The drawable and padding are reset because a recycled holder may still show
                    // a previous dashed binding.
                    lineSeparator.setImageDrawable(null)
                    itemView.setPadding(0, 0, 0, 0)
                    // A solid line defaults to 15 when no height is given, and it has no minimum.
                    val dataHeight = data.height ?: 15
                    lineSeparator.setHeight(dataHeight)
                }
            }
        }

        widget.styling?.also {
            applyStyling(itemView, it)
        }

        // Margins apply only when the styling has a margin, and missing sides default to 0. The
        // cast requires the item view's layout params to be RecyclerView.LayoutParams.
        widget.styling?.margin?.also {
            val layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                setMargins(it.left ?: 0, it.top ?: 0, it.right ?: 0, it.bottom ?: 0)
            }
            // The params are assigned back so the view requests a new layout with the changed
            // margins.
            itemView.layoutParams = layoutParams
        }
    }

    companion object {
        private const val DASHED = "DASHED"
    }
}
