package `in`.calteria.revampedorderlisting.data.local

import pf.b_2
import pf.u_2

internal interface OrderLocalDS {

    /**
     * Some members return u_2 or b_2 wrappers while others suspend, so callers must use the
     * matching style per method.
     */
    fun saveOrder(orderListing: OrderListing): u_2<OrderListing>

    suspend fun saveOrders(orderListing: List<OrderListing>): List<OrderListing>

    fun updateOrder(orderListing: OrderListing)

    fun clearAll(): b_2

    fun deleteOrder(orderId: String)

    fun markOrderCancelled(orderId: String): u_2<OrderListing>

    /**
     * pagingState may be omitted and then defaults to null.
     */
    suspend fun fetchTasks(
        orderIds: List<String>,
        pagingState: String? = null
    ): List<OrderListing>

    suspend fun fetchOrderListing(orderId: String): OrderListing?

    fun fetchOrders(
        orderIds: List<String>,
        pagingState: String? = null
    ): u_2<ListingsData>

    fun getOrderByIds(ids: List<String>): List<OrderListing>

    fun fetchOrder(id: String): u_2<OrderListing>

    fun markRatingSubmitted(orderId: String): u_2<OrderListing>

    suspend fun getLatestNotExpiredRatingOrder(): OrderListing?

    suspend fun getMerchantConfirmationPendingOrder(): OrderListing?

    suspend fun updateMerchantEditConfirmation(orderId: String, confirm: Boolean)

    suspend fun hasActiveOrders(): Boolean

    suspend fun fetchActiveOrders(): List<OrderListing>

    suspend fun updatePaymentStatus(orderId: String, newStatus: String)

}
