/*
 * Binds an advertisement widget with a right icon by casting the model and the item view to their
 * concrete types and passing both, with the callback, to bindWidget.
 */
package app.home.widgets

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.core.widgets.AdvertisementRightIconViewWidget
import `in`.calteria.home.http.AdvertisementRightIconWidget
import widget.WidgetCallback

class AdvertisementRightIconViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws ClassCastException if any other model type reaches this holder.
        model as AdvertisementRightIconWidget
        (itemView as AdvertisementRightIconViewWidget).bindWidget(model, widgetCallback)
    }
}
