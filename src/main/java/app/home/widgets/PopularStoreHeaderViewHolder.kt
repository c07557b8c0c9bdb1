/*
 * Renders a popular-store header row. bind casts the model, then bindContent and renderViews load
 * the icon image and set the title and subtitle through showWhenDataIsAvailable. The callback
 * plays no part in rendering.
 */
package app.home.widgets

import com.calteria.user.R
import json.adapters.WidgetModel
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.PopularStoreHeaderWidget
import widget.WidgetCallback

class PopularStoreHeaderViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * The views are looked up once, when the holder is created, and are reused on every bind; a
     * missing id in the layout leaves the view null.
     */
    val iconView = itemView.findViewById<AppCompatImageView>(R.id.icon)
    val titleView = itemView.findViewById<AppCompatTextView>(R.id.title_view)
    val subtitleView = itemView.findViewById<AppCompatTextView>(R.id.sub_title_view)

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as PopularStoreHeaderWidget
        bindContent(model)
    }

    fun bindContent(model: PopularStoreHeaderWidget) {
        renderViews(model)
    }

    fun renderViews(item: PopularStoreHeaderWidget) {
        // loadWithState starts the icon load into iconView from the model's icon.
        ImageRequestBuilder(iconView, item.icon)
            .loadWithState()
        titleView.showWhenDataIsAvailable(item.title)
        subtitleView.showWhenDataIsAvailable(item.subtitle)
    }
}
