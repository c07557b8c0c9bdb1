package app.home.widgets

import android.view.View
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.AnnouncementViewWidget
import `in`.calteria.home.http.AnnouncementWidget
import widget.WidgetCallback

/**
 * The item view must be an AnnouncementViewWidget. The widget callback is not passed on.
 */
class AnnouncementViewHolder(itemView: View) : BaseWidgetViewHolder<AnnouncementWidget>(itemView) {

    override fun bind(model: AnnouncementWidget, widgetCallback: WidgetCallback) {
        (itemView as AnnouncementViewWidget).setAnnouncement(item = model)
    }
}
