/*
 * Option models use tipping_item_view with TippingItemVH, and CustomTip models use
 * custom_tipping_item_view with CustomTippingItemVH. type picks the layout by model class and
 * create maps the id back to its holder.
 */
package checkout.adapter.factory

import com.calteria.user.R
import android.view.View
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.UnknownWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import `in`.core.checkout.viewholder.CustomTippingItemVH
import `in`.core.checkout.viewholder.TippingItemVH
import `in`.calteria.checkout.pojo.CustomTip
import `in`.calteria.checkout.pojo.Option
import json.adapters.WidgetModel

class TippingItemFactory : ViewHolderFactory2 {

    /**
     * Unlike the other factories in this package, the fallback here wraps parent itself in
     * UnknownWidgetViewHolder instead of a new empty View.
     */
    override fun create(parent: View, layoutId: Int): BaseWidgetViewHolder {
        return when (layoutId) {
            R.layout.custom_tipping_item_view -> CustomTippingItemVH(parent)
            R.layout.tipping_item_view -> TippingItemVH(parent)
            else -> UnknownWidgetViewHolder(parent)
        }
    }

    override fun type(item: WidgetModel): Int {
        return when (item) {
            is Option -> R.layout.tipping_item_view
            is CustomTip -> R.layout.custom_tipping_item_view
            else -> UnknownWidgetViewHolder.layoutForUnknownType(item.viewTypeForBaseAdapter)
        }
    }

    companion object
}
