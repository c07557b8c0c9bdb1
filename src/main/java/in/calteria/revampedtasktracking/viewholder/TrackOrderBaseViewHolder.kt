/*
 * Base for track-order widget holders; each subclass must supply the view used for its animation.
 */
package `in`.calteria.revampedtasktracking.viewholder

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder

abstract class TrackOrderBaseViewHolder<T : WidgetModel>(itemView: View) : BaseWidgetViewHolder(itemView) {
    abstract fun getAnimationLayout() : View
}
