package events

import app.tracking.RefreshEventDispatcher
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.core.welvozo.logic.RefreshEvent
import `in`.core.welvozo.logic.RefreshUIEvent

/**
 * Tells the screens that show tasks that these orders were synced: each order's tracking page
 * refreshes, and so does the order list, once.
 */
object TaskEventDispatcher {

    fun dispatchOrders(orders: List<OrderListing>) {
        val events = mutableListOf<RefreshEvent>()
        orders.forEach { order ->
            events.add(RefreshUIEvent(PageType.TRACK_ORDER, order.taskId))
        }
        events.add(RefreshUIEvent(PageType.ORDER_LISTING, "ORDER_LISTING"))
        RefreshEventDispatcher.dispatchEvents(events)
    }
}
