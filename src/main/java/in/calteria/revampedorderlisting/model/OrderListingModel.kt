/*
 * Immutable state of the order listing screen: active and inactive order lists with load flags,
 * paging completion, search text and a task awaiting payment. Every update returns a new copy, so
 * callers must keep the result. Emptiness and search checks wait until both lists report loaded.
 */
package `in`.calteria.revampedorderlisting.model

import android.os.Parcelable
import com.calteria.activities.ChatApplication
import `in`.core.welvozo.base.BaseLiveDomainModel
import kotlinx.parcelize.Parcelize
import `in`.core.welvozo.base.BaseLiveModel

@Parcelize
data class OrderListingModel(
    val userId: String,
    val pageId: String = "order_listing_page_load",
    val funnelId: String? = null,
    val source: String,
    val activeOrders: OrdersData = OrdersData(),
    val inactiveOrders: OrdersData = OrdersData(),
    val allInactiveOrdersPagesLoaded: Boolean = false,
    val searchedText: String? = null,
    val taskIdForPendingPayment: String? = null,
) : Parcelable, BaseLiveModel<OrderListingModel> {

    /**
     * Any non-null text, even blank, marks search as active; null means no search.
     */
    fun isSearchActive() = searchedText != null

    fun hasNoOrders(): Boolean =
        activeOrders.isLoaded && activeOrders.orders.isEmpty() && inactiveOrders.isLoaded && inactiveOrders.orders.isEmpty()

    /**
     * Search is offered only after both lists have loaded and at least one holds an order; for
     * example, 0 active and 3 inactive orders enables it.
     */
    fun enableSearch() =
        activeOrders.isLoaded && inactiveOrders.isLoaded && !(activeOrders.orders.isEmpty() && inactiveOrders.orders.isEmpty())

    fun updateActiveOrders(activeOrders: OrdersData) =
        copy(activeOrders = activeOrders)

    fun updateInactiveOrders(inactiveOrders: OrdersData, allPagesLoaded: Boolean) =
        copy(inactiveOrders = inactiveOrders, allInactiveOrdersPagesLoaded = allPagesLoaded)

    fun pendingPaymentForTaskId(taskId: String?) = copy(taskIdForPendingPayment = taskId)

    /**
     * Built anew on each read, so the search text is always current; some values may be null.
     */
    val eventMeta: Map<String, String?>
        get() = mapOf(
            "session_id" to ChatApplication.userSessionId,
            "source_page" to source,
            "funnel_id" to funnelId,
            "landing_page" to pageId,
            "search_string" to searchedText
        )

    override fun fetchDomainModel(): BaseLiveDomainModel? {
        return null
    }

    override fun updateDomainModel(domainModel: BaseLiveDomainModel): OrderListingModel {
        return this.copy()
    }

    fun updateSearchedText(txt: String?): OrderListingModel {
        return copy(searchedText = txt)
    }

    /**
     * Clears both lists back to unloaded and drops the search text, but keeps the user, source and
     * pending-payment task id.
     */
    fun resetOrders(): OrderListingModel {
        return copy(
            activeOrders = OrdersData(),
            inactiveOrders = OrdersData(),
            allInactiveOrdersPagesLoaded = false,
            searchedText = null
        )
    }

}
