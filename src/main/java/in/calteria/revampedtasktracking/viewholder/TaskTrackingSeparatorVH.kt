/*
 * Draws a SpaceWidget as a plain spacer view. It sets a background colour when one is given and a
 * height that falls back to 15. The same view serves as the animation target.
 */
package `in`.calteria.revampedtasktracking.viewholder

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setHeight
import `in`.calteria.home.http.SpaceWidget
import widget.WidgetCallback

class TaskTrackingSeparatorVH(itemView: View) : TrackOrderBaseViewHolder<SpaceWidget>(itemView) {

    private val animationLayout: View

    init {
        animationLayout = itemView.findViewById(R.id.animation_layout)
    }

    companion object {
        const val LAYOUT = R.layout.widget_space
    }

    private fun setupUI(item: SpaceWidget) {
        // With no bgColor, the existing background from the layout is left unchanged.
        item.bgColor?.let {
            animationLayout.setBackgroundColor(it.parseColorSafe())
        }
        animationLayout.setHeight(item.height ?: 15)
    }

    override fun getAnimationLayout(): View {
        return animationLayout
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Throws ClassCastException if the model is not a SpaceWidget.
        model as SpaceWidget
        setupUI(model)
    }
}
