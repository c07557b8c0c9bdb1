/*
 * Stores and reads order listings through an OrderDao, in three call styles: suspend functions,
 * RxJava Single/Completable wrappers, and static companion helpers. Instance methods use the DAO
 * given to the constructor. Companion methods look up the DAO from the Room database on every
 * call. Writes that return data insert or update first and then read the row back by taskId, so
 * callers get the stored row rather than the object they passed in.
 */
package `in`.calteria.revampedorderlisting.data.local

import android.content.Context
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import `in`.calteria.extensions.isNotNullAndNotBlank
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single

class OrderLocalDSImpl(
    private val orderDao: OrderDao
) : OrderLocalDS {

    override suspend fun hasActiveOrders() : Boolean {
        return orderDao.getActiveOrdersCount() > 0
    }

    /**
     * The callable runs only when subscribed, and there is no subscribeOn here, so the insert and
     * re-read run on the subscriber's thread.
     */
    override fun saveOrder(order: OrderListing): Single<OrderListing> {
        return Single.fromCallable {
            orderDao.insertItem(order)
            return@fromCallable orderDao.getOrder(order.taskId)
        }
    }

    override suspend fun saveOrders(orders: List<OrderListing>): List<OrderListing> {
        // An empty list returns at once, skipping both the insert and a lookup with an empty id
        // list.
        if(orders.isEmpty()) {
            return emptyList()
        }
        orderDao.insertItems(orders)
        // Returns the stored rows, read back by the taskIds of the input.
        return orderDao.getOrdersByIds(orders.map { it.taskId })
    }

    override fun fetchOrder(taskId: String): Single<OrderListing> {
        // A missing row becomes an error that names the taskId, not a null success. The isDisposed
        // check skips emitting when the subscriber has already gone.
        return Single.create<OrderListing> {
            val order = orderDao.getOrder(taskId)
            if (!it.isDisposed) {
                order?.let { it1 -> it.onSuccess(it1) } ?: it.onError(Throwable("order is null for task id: $taskId"))
            }
        }.subscribeOn(Schedulers.io())
    }

    override suspend fun fetchActiveOrders(): List<OrderListing> {
        return orderDao.getOrders(OrderListing.getActiveStates())
    }

    override suspend fun fetchTasks(
        orderStates: List<String>,
        searchQuery: String?
    ): List<OrderListing> {
        // Non-blank text is wrapped in % on both sides, so "pizza" becomes "%pizza%" and matches
        // as a substring pattern within the given states. Null or blank text falls back to
        // filtering by state alone.
        return if(searchQuery.isNotNullAndNotBlank()) {
            orderDao.searchOrders(orderStates, "%$searchQuery%")
        } else {
            orderDao.getOrders(orderStates)
        }
    }

    /**
     * Uses the same branching as fetchTasks, but wraps the rows in ListingsData and runs on the io
     * scheduler.
     */
    override fun fetchOrders(states: List<String>, searchedText: String?): Single<ListingsData> {
        return if(searchedText.isNotNullAndNotBlank()) {
            Single.fromCallable { orderDao.searchOrders(states, "%$searchedText%")}
                .map { ListingsData(listings = it) }
        } else {
            Single.fromCallable { orderDao.getOrders(states) }
                .map { ListingsData(listings = it) }
        }.subscribeOn(Schedulers.io())
    }

    override fun getOrderByIds(taskIds: List<String>): List<OrderListing> {
        return orderDao.getOrdersByIds(taskIds)
    }

    override fun markRatingSubmitted(taskId: String): Single<OrderListing> {
        // Updates the rating flag first and then re-reads, so the emitted listing reflects the
        // change.
        return Single.fromCallable {
            orderDao.markRatingSubmitted(taskId)
            orderDao.getOrder(taskId)
        }.subscribeOn(Schedulers.io())
    }


    override suspend fun getLatestNotExpiredRatingOrder(): OrderListing? {
        return orderDao.getLatestNotExpiredRatingOrder()
    }

    override suspend fun getMerchantConfirmationPendingOrder(): OrderListing? {
        return orderDao.getMerchantConfirmationPendingOrder()
    }

    override fun updateOrder(order: OrderListing) {
        orderDao.updateOrder(order)
    }

    override fun markOrderCancelled(taskId: String): Single<OrderListing> {
        // If the row is missing, fetchOrder's error passes through and nothing is saved. Otherwise
        // the state and activeScreen are set, and saveOrder writes and re-reads the row.
        return fetchOrder(taskId).flatMap {
            it.state = OrderListing.getCancelledState()
            it.activeScreen = "ORDER_DETAILS"
            saveOrder(it)
        }.subscribeOn(Schedulers.io())
    }

    override fun deleteOrder(taskId: String) {
        orderDao.deleteOrder(taskId)
    }

    override fun clearAll(): Completable {
        // Deferred until subscribed, and no scheduler is set here.
        return Completable.fromAction {
            orderDao.deleteAll()
        }
    }

    override suspend fun updatePaymentStatus(taskId: String, paymentStatus: String) {
        orderDao.updatePaymentStatus(taskId, paymentStatus)
    }

    override suspend fun fetchOrderListing(taskId: String): OrderListing? {
        return orderDao.getOrder(taskId)
    }

    override suspend fun updateMerchantEditConfirmation(taskId: String, isConfirmed: Boolean) {
        orderDao.updateMerchantEditConfirmation(taskId, isConfirmed)
    }

    companion object {
        @JvmStatic
        fun getTask(taskId: String): OrderListing {
            return provideDao().getOrder(taskId)
        }

        @JvmStatic
        fun getTasksByIds(ids: List<String>): List<OrderListing> {
            return provideDao().getOrdersByIds(ids)
        }

        @JvmStatic
        fun getTaskForConversationId(conversationId: String): OrderListing {
            return provideDao().getOrderByConversationId(conversationId)
        }

        @JvmStatic
        fun getAllOrders() : List<OrderListing>{
            return provideDao().getAllOrders()
        }

        @JvmStatic
        fun getActiveTasks(): List<OrderListing> {
            return provideDao().getOrders(OrderListing.getActiveStates())
        }


        @JvmStatic
        fun deleteTask(taskId: String) {
            provideDao().deleteOrder(taskId)
        }

        @JvmStatic
        fun markTaskCancelled(taskId: String) {
            val dao = provideDao()
            // Changes only the state. markOrderCancelled also sets activeScreen.
            val item = dao.getOrder(taskId)
            item.state = OrderListing.getCancelledState()
            dao.updateOrder(item)
        }

        @JvmStatic
        fun updateLastMessageAndTime(taskId: String, messageToShow: String, lastMessageTime: Long) {
            val dao = provideDao()
            // Checks that the row exists before loading it, so an unknown taskId is skipped with
            // no write.
            if (dao.doesRowExist(taskId)) {
                val item = dao.getOrder(taskId)
                item.lastMessage = messageToShow
                item.lastMessageTime = lastMessageTime
                dao.updateOrder(item)
            }
        }

        @JvmStatic
        fun increaseUnreadCount(conversationId: String) {
            // Read-modify-write on the conversation's order; for example, an unreadCount of 3 is
            // stored as 4.
            val item = getTaskForConversationId(conversationId)
            item.unreadCount += 1
            provideDao().updateOrder(item)
        }

        @JvmStatic
        fun markAllMessagesRead(conversationId: String) {
            val item = getTaskForConversationId(conversationId)
            item.unreadCount = 0
            provideDao().updateOrder(item)
        }

        @JvmStatic
        fun doesTaskExist(context: Context = ChatApplication.getInstance(), taskId: String): Boolean {
            return provideDao(context).doesRowExist(taskId)
        }

        @JvmStatic
        fun deletePreTrackOrderPillionOrders() {
            provideDao().deleteAllPreOrderPillionOrders()
        }

        @JvmStatic
        fun deleteAutoCancelledPillionOrders() {
            provideDao().deleteAutoCancelledPillionOrders()
        }

        private fun provideDao(context: Context = ChatApplication.getInstance()): OrderDao =
            CalteriaRoomDatabase.getDatabase(context).orderDao()

        @JvmStatic
        fun deleteAll() {
            provideDao().deleteAll()
        }

        @JvmStatic
        fun getRunnerStatus(taskId: String): String? {
            val orderListing = provideDao().getOrder(taskId)

            val runnerId = orderListing.runnerId
            // Looks up the runner through RunnerLocalDS's DAO. A null runnerId or a missing runner
            // row yields null.
            val runnerLocal = runnerId?.let { RunnerLocalDS.provideDao().getRunner(it) }
            return runnerLocal?.state
        }

        //Fetch the active pillion order
        @JvmStatic
        fun getPillionActiveOrder(): OrderListing? {
            // Returns the first row in the order the DAO returns them, or null when there are
            // none.
            val orders = provideDao().getPillionActiveOrders()
            return if (orders.isNotEmpty()) {
                orders.first()
            } else {
                null
            }
        }

        @JvmStatic
        fun hasPendingPaymentForTask(taskId: String): Boolean {
            val dao = provideDao()
            val orderListing = dao.getOrder(taskId)
            // Delegates to the listing's own isPaymentPending on the stored row.
            return orderListing.isPaymentPending()
        }
    }
}
