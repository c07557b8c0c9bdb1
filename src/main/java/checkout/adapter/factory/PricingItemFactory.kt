/*
 * Builds list rows from two widget kinds, PricingData and SpaceWidget. type returns a layout id by
 * model class, and create maps that id back to PricingDataViewHolder or SpaceViewHolder. Any other
 * model gets an id from layoutForUnknownType, and an unknown id gets a placeholder on a new empty
 * View. Spacers use item_home_space_widget here, not the checkout spacer layout.
 */
package checkout.adapter.factory

import com.calteria.user.R
import android.view.View
import app.checkout.viewholders.PricingDataViewHolder
import app.home.widgets.SpaceViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.core.checkout.model.PricingData
import `in`.calteria.home.http.SpaceWidget
import json.adapters.WidgetModel
import home.viewholders.BaseWidgetViewHolder

class PricingItemFactory : ViewHolderFactory2 {

    override fun create(parent: View, layoutId: Int): BaseWidgetViewHolder {
        return when (layoutId) {
            R.layout.item_home_space_widget -> SpaceViewHolder(parent)
            R.layout.item_pricing_data -> PricingDataViewHolder(parent)
            else -> UnknownWidgetViewHolder(View(parent.context))
        }
    }

    override fun type(item: WidgetModel): Int {
        return when (item) {
            is SpaceWidget -> R.layout.item_home_space_widget
            is PricingData -> R.layout.item_pricing_data
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    companion object
}
