/*
 * Shows an announcement row by casting the model and the item view, then setting the model as the
 * view's announcement.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.AnnouncementViewWidget
import `in`.calteria.home.http.AnnouncementWidget
import widget.WidgetCallback

class AnnouncementViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // Only the model is handed to the view; the callback argument is not passed on.
        model as AnnouncementWidget
        (itemView as AnnouncementViewWidget).setAnnouncement(announcement = model)
    }
}
