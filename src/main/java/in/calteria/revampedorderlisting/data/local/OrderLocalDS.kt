/*
 * Declares the local storage contract for order listings. It covers saving, updating and deleting
 * orders, fetching them by id or page, and tracking rating submission, merchant edit confirmation
 * and payment status. It also checks for active orders.
 */
package `in`.calteria.revampedorderlisting.data.local

import io.reactivex.Completable
import io.reactivex.Single

interface OrderLocalDS {

    /**
     * Some members return Single or Completable wrappers while others suspend, so callers must use the
     * matching style per method.
     */
    fun saveOrder(orderListing: OrderListing): Single<OrderListing>

    suspend fun saveOrders(orderListing: List<OrderListing>): List<OrderListing>

    fun updateOrder(orderListing: OrderListing)

    fun clearAll(): Completable

    fun deleteOrder(orderId: String)

    fun markOrderCancelled(orderId: String): Single<OrderListing>

    /**
     * pagingState defaults to null. fetchTasks returns a plain list, whereas fetchOrders wraps its
     * results in ListingsData, which also carries a nextPage value.
     */
    suspend fun fetchTasks(
        orderIds: List<String>,
        pagingState: String? = null
    ): List<OrderListing>

    suspend fun fetchOrderListing(orderId: String): OrderListing?

    fun fetchOrders(
        orderIds: List<String>,
        pagingState: String? = null
    ): Single<ListingsData>

    fun getOrderByIds(ids: List<String>): List<OrderListing>

    fun fetchOrder(id: String): Single<OrderListing>

    fun markRatingSubmitted(orderId: String): Single<OrderListing>

    suspend fun getLatestNotExpiredRatingOrder(): OrderListing?

    suspend fun getMerchantConfirmationPendingOrder(): OrderListing?

    suspend fun updateMerchantEditConfirmation(orderId: String, confirm: Boolean)

    suspend fun hasActiveOrders(): Boolean

    suspend fun fetchActiveOrders(): List<OrderListing>

    suspend fun updatePaymentStatus(orderId: String, newStatus: String)

}
