/*
 * Binds an offer-progress widget by casting the model and the row view to their concrete types and
 * passing the model to the layout's update.
 */
package `in`.calteria.productlist.viewholders

import android.view.View
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.productlist.BxgyOfferProgressItemLayout
import `in`.calteria.productlist.data.BxgyOfferProgressItem
import widget.WidgetCallback

class BxgyOfferProgressViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        // A model of any other type throws ClassCastException here.
        model as BxgyOfferProgressItem
        (itemView as BxgyOfferProgressItemLayout).update(model)
    }
}
