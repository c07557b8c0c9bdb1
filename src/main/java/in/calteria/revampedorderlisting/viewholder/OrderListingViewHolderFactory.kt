package `in`.calteria.revampedorderlisting.viewholder

import com.calteria.user.R
import android.view.View
import `in`.calteria.revampedorderlisting.model.ActiveOrdersHeaderItem
import `in`.calteria.revampedorderlisting.model.InactiveOrdersHeaderItem
import `in`.calteria.revampedorderlisting.model.LoadingItem
import `in`.calteria.revampedorderlisting.model.OrderItem
import `in`.calteria.revampedorderlisting.model.OrderListingItem
import `in`.calteria.revampedorderlisting.model.TearOffItem
import `in`.calteria.revampedorderlisting.model.ViewMoreItem
import widget.WidgetCallback

/**
 * Maps each order listing row to its layout (the layout id is the view type) and builds the holder
 * for an inflated layout. The section headers use the same layouts as the sticky headers above the
 * list.
 */
class OrderListingViewHolderFactory(private val widgetCallback: WidgetCallback) {

    fun type(item: OrderListingItem): Int = when (item) {
        is OrderItem -> OrderItemVH.LAYOUT
        is ActiveOrdersHeaderItem -> R.layout.reorders_sticky_header
        is InactiveOrdersHeaderItem -> R.layout.previous_orders_sticky_header
        is LoadingItem -> LOADING_LAYOUT
        is TearOffItem -> TearOffItemVH.LAYOUT
        is ViewMoreItem -> ViewMoreVH.LAYOUT
        else -> UnknownWidgetVH.LAYOUT
    }

    fun create(view: View, viewType: Int): OrderListingViewHolder = when (viewType) {
        OrderItemVH.LAYOUT -> OrderItemVH(view, widgetCallback)
        R.layout.reorders_sticky_header,
        R.layout.previous_orders_sticky_header,
        LOADING_LAYOUT -> StaticRowVH(view)
        TearOffItemVH.LAYOUT -> TearOffItemVH(view)
        ViewMoreVH.LAYOUT -> ViewMoreVH(view, widgetCallback)
        else -> UnknownWidgetVH(view)
    }

    /**
     * Header and loading rows show their layout as it is and take no data.
     */
    private class StaticRowVH(itemView: View) : OrderListingViewHolder(itemView)

    companion object {
        private const val LOADING_LAYOUT = R.layout.card_orderlisting_loading
    }
}
