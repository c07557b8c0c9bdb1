/*
 * Serves order listings by combining a local store, a remote paginated order source and a
 * components endpoint, with most local operations passed straight to the local data source. Remote
 * reads are written into the local store first and then read back from it, so callers get stored
 * rows rather than the raw network payload. The next-page token from each remote page is kept in
 * preferences, and fetchInactiveTasks uses the token the caller passes to choose between a
 * first-page fetch, a local-only read and an incremental remote pull. A failed remote step comes
 * back as an error Result carrying the source throwable.
 */
package `in`.calteria.revampedorderlisting.data

import app.welvozo.WidgetsApiSource
import app.tracking.RefreshEventDispatcher
import `in`.core.welvozo.api.ComponentsRequest
import `in`.calteria.base.Result
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.local.ListingsData
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.data.remote.ListingData
import `in`.calteria.revampedorderlisting.data.remote.OrderMapper
import `in`.calteria.revampedorderlisting.data.remote.OrderRemoteDS
import io.reactivex.Single
import com.calteria.utils.AppPreferences

class OrderRepositoryImpl(
    private val preferences: AppPreferences,
    private val localDS: OrderLocalDS,
    private val remoteDS: OrderRemoteDS,
    private val componentsRemoteDS: WidgetsApiSource
) : OrderRepository {

    /**
     * Local DS
     */

    override suspend fun fetchActiveOrders(): List<OrderListing> {
        return localDS.fetchActiveOrders()
    }

    override suspend fun updateMerchantEditConfirmation(taskIdArg: String, isMerchantConfirm: Boolean) {
        return localDS.updateMerchantEditConfirmation(taskIdArg, isMerchantConfirm)
    }

    override suspend fun updatePaymentStatus(taskIdArg: String, paymentStatusArg: String) {
        return localDS.updatePaymentStatus(taskIdArg, paymentStatusArg)
    }

    override suspend fun saveOrders(orders: List<OrderListing>): List<OrderListing> {
        return localDS.saveOrders(orders)
    }

    override fun fetchActiveOrders(nextOffset: String?): Single<ListingsData> {
        return localDS.fetchOrders(OrderListing.getActiveStates(), nextOffset)
    }

    override fun saveOrder(order: OrderListing): Single<OrderListing> {
        return localDS.saveOrder(order)
    }

    override fun markOrderCancelled(taskId: String): Single<OrderListing> {
        return localDS.markOrderCancelled(taskId)
    }

    override fun deleteOrder(taskId: String) {
        localDS.deleteOrder(taskId)
    }

    override fun fetchPillionOrder(taskId: String): Single<OrderListing> {
        return localDS.fetchOrder(taskId)
    }

    override fun updateOrder(order: OrderListing) {
        localDS.updateOrder(order)
    }

    override suspend fun getLatestNotExpiredRatingOrder(): OrderListing? {
        return localDS.getLatestNotExpiredRatingOrder()
    }

    override suspend fun fetchOrderListing(taskId: String): OrderListing? {
        return localDS.fetchOrderListing(taskId)
    }




    /**
     * Remote DS
     */

    override suspend fun fetchFirst10InactiveOrders(): Result<List<OrderListing>> {
        // A non-success status, a missing payload or a missing listings list each ends in an error
        // Result with the fetch's throwable; the next-page token is stored and the page saved only
        // when listings are present.
        val fetchResult: Result<ListingsData> = remoteDS.fetchFirst10InactiveOrders()
        if (fetchResult.status != Result.Status.SUCCESS) {
            return Result.error(fetchResult.throwable)
        }
        val data: ListingsData = fetchResult.data ?: return Result.error(fetchResult.throwable)
        val listings: List<OrderListing> = data.listings ?: return Result.error(fetchResult.throwable)
        preferences.setTaskNextPageIdentifier(data.nextPage)
        saveOrders(listings)
        // Reads back every inactive-state order in the local store, not just the fetched page, so
        // orders saved earlier are included in the result.
        val localOrders: List<OrderListing> = localDS.fetchTasks(OrderListing.getInactiveStates())
        return Result.success(localOrders)
    }

    override suspend fun fetchInactiveTasks(taskId: String?, nextPage: String?, isForced: Boolean): Result<List<OrderListing>> {
        return when {
            // A non-blank taskId skips the network entirely and answers from the local store
            // filtered by that task.
            taskId.isNotNullAndNotBlank() ->
                Result.success(localDS.fetchTasks(OrderListing.getInactiveStates(), taskId))
            else -> {
                //generic index page fetch fro ui
                val localOrders: List<OrderListing> = localDS.fetchTasks(OrderListing.getInactiveStates())
                when {
                    // A null token means the first page: with 4 local orders and isForced false,
                    // the remote first page is fetched; with 12 local orders, or any non-empty set
                    // when isForced is true, the local rows are returned as they are.
                    isNull(nextPage) -> {
                        /** There are a couple of possibilities in this case.
                         *  No orders are there in the DB, orders are there in db but a little stale
                         *  or orders are available in db and are uptodate.*/
                        if (localOrders.isEmpty() || (!isForced && localOrders.size <10)) {
                            //Update the db via next api call and fetch the orders from the same
                            fetchFirst10InactiveOrders()
                        } else {
                            // local orders are enough, return them
                            Result.success(localOrders)
                        }
                    }
                    // The token "-1" returns the rows already stored without any remote call.
                    nextPage == "-1" -> // pagination case
                        Result.success(localOrders)
                    else -> {
                        // incremental pull scenario
                        if (!isForced || localOrders.isEmpty()) {
                            //get data from remoted ds and save to it local ds
                            val fetchAndSaveResult: Result<ListingsData> = fetchAndSaveInactiveRemoteOrders(nextPage)
                            if (fetchAndSaveResult.status == Result.Status.SUCCESS) {
                                val localOrders: List<OrderListing> = localDS.fetchTasks(OrderListing.getInactiveStates())
                                Result.success(localOrders)
                            } else
                                Result.error(fetchAndSaveResult.throwable)
                        } else {
                            Result.success(localOrders)
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches one remote page from the given offset and, only on success with a listings list
     * present, stores the next-page token and saves the page; the remote result is returned either
     * way, so the caller decides how to handle errors.
     */
    private suspend fun fetchAndSaveInactiveRemoteOrders(nextOffset: String?): Result<ListingsData> {
        val fetchResult: Result<ListingsData> = remoteDS.fetchInactiveOrdersPage(nextOffset)
        if (fetchResult.status == Result.Status.SUCCESS) {
            fetchResult.data?.let { data ->
                data.listings?.let {
                    preferences.setTaskNextPageIdentifier(data.nextPage)
                    saveOrders(it)
                }
            }
        }
        return fetchResult
    }

    override suspend fun fetchAndSaveLatestRemoteOrder(taskId: String): Result<OrderListing> {
        // Requests only the TASK_DATA component for the task; the first component returned is
        // used, and it is mapped and written locally only when it is a ListingData.
        val componentRequest = ComponentsRequest(taskId, arrayListOf("TASK_DATA"))
        val response = componentsRemoteDS.fetchComponents(componentRequest)
        if (response.status == Result.Status.ERROR) {
            return Result.error(response.throwable)
        } else if (response.status == Result.Status.SUCCESS) {
            response.data?.components?.let { components ->
                if (isNotNullAndNotEmpty(components)) {
                    val listingData = components.first()
                    if (listingData is ListingData) {
                        val orderListing = OrderMapper.transform(listingData)
                        updateOrder(orderListing)

                        // The refresh event for the order-listing page fires only on this
                        // successful path, after the local row has been updated.
                        RefreshEventDispatcher.dispatchRefreshUi("ORDER_LISTING", PageType.ORDER_LISTING)
                        return Result.success(orderListing)
                    }
                }
            }
        }

        // Reached on a success without a usable first component, or on a status that is neither
        // success nor error, returning an error with whatever throwable the response holds.
        return Result.error(response.throwable)
    }

    override fun getOrderByIds(taskIds: List<String>): List<OrderListing> {
        return localDS.getOrderByIds(taskIds)
    }

}
