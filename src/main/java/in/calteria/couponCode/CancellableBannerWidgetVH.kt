/*
 * Binds banner widget models to item views that are CancellableBannerWidgetLayout and passes the
 * current adapter position, which is used for dismissal.
 */
package `in`.calteria.couponCode

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.couponCode.model.CancellableBannerWidget
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CancellableBannerWidgetVH(itemView: View): BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // The cast throws for any other model type. An item view of the wrong type is logged and
        // left unbound.
        model as CancellableBannerWidget
        val cancellableBannerComponent: CancellableBannerWidgetLayout = itemView as? CancellableBannerWidgetLayout ?: kotlin.run {
            CrashlyticsLogger.log("CancellableBannerWidgetVH - layout not inflated")
            return
        }

        cancellableBannerComponent.updateData(model, widgetCallback, adapterPosition)
    }

}
