/*
 * Binds an offer widget by casting the generic model, taking its item list and handing it to a
 * nested adapter that fills the LinearLayout found once at construction. bind is the entry point;
 * bindOffers can also be called directly with an already typed model.
 */
package app.home.widgets

import com.calteria.user.R
import android.view.View
import android.widget.LinearLayout
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import `in`.calteria.extensions.setAdapter
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.CalteriaOfferWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

/**
 * Shows the offers of a CalteriaOfferWidget in a LinearLayout, through a nested BaseHomeAdapter.
 */
class CalteriaOfferViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val offerList: LinearLayout = itemView.findViewById(R.id.rvCalteriaOffer)

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindOffers(model as CalteriaOfferWidget, widgetCallback)
    }

    fun bindOffers(model: CalteriaOfferWidget, widgetCallback: WidgetCallback) {
        val offers = model.data.items
        // Each bind builds a new adapter rather than reusing the previous one.
        val adapter = BaseHomeAdapter(widgetCallback, false, offers, WidgetViewHolderFactory())
        offerList.setAdapter(adapter)
    }
}
