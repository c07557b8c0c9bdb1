/*
 * Room data access interface for the order_listing table, adding queries to the inherited BaseDao
 * operations. It looks up rows by id, id list or conversation id, searches by name or id, counts
 * and checks rows, deletes by id or by status, and updates single columns. Several methods fill
 * their status values, or the current time, from default arguments, so callers usually pass only
 * ids.
 */
package `in`.calteria.revampedorderlisting.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import `in`.calteria.base.BaseDao

@Dao
interface OrderDao: BaseDao<OrderListing> {

    @Query("SELECT * FROM order_listing WHERE id = :id")
    fun getOrder(id: String): OrderListing

    @Query("SELECT * FROM order_listing")
    fun getAllOrders(): List<OrderListing>

    @Query("SELECT * FROM order_listing WHERE id IN(:ids)")
    fun getOrders(ids: List<String>): List<OrderListing>

    /**
     * Only rows whose id is in ids are searched. queryString is used as the LIKE pattern exactly
     * as given, so the caller must add any % wildcards itself, and it is matched against both the
     * name and the id.
     */
    @Query("SELECT * FROM order_listing WHERE id IN(:ids) and (LOWER(name) like :queryString OR id like :queryString)")
    fun searchOrders(ids: List<String>, queryString: String): List<OrderListing>

    @Query("DELETE FROM order_listing")
    fun deleteAll()

    /**
     * A row is removed only when it has the given prep status and its payment status is one of the
     * two literals; any other payment status keeps the row.
     */
    @Query("DELETE FROM order_listing WHERE PREP_STATUS = :status AND (PAYMENT_STATUS = 'WRITE_OFF_COD' OR PAYMENT_STATUS = 'FREE_ORDER')")
    fun deleteAutoCancelledPillionOrders(status: String = "PILLION_AUTO_CANCELLED")

    @Query("DELETE FROM order_listing WHERE PREP_STATUS = :status")
    fun deleteAllPreOrderPillionOrders(status: String = "PRE_TRACK_ORDER_PILLION")

    /**
     * Because of limit 1, the list holds at most one order and is empty when no row has the
     * status.
     */
    @Query("select * from order_listing where PREP_STATUS = :status limit 1")
    fun getPillionActiveOrders(status: String = "ACTIVE"): List<OrderListing>

    @Query("select count(id) from order_listing where PREP_STATUS = :status")
    fun getActiveOrdersCount(status: String = "ACTIVE"): Int

    /**
     * The comparison yields 0 or 1, which Room maps to false or true.
     */
    @Query("select count(id) > 0 from order_listing where id = :id")
    fun doesRowExist(id: String): Boolean

    @Query("DELETE FROM order_listing WHERE id = :id")
    fun deleteOrder(id: String)

    @Query("SELECT * from order_listing where ID IN(:ids)")
    fun getOrdersByIds(ids: List<String>): List<OrderListing>

    /**
     * With no ORDER BY, one arbitrary row is returned when several share the conversation id.
     */
    @Query("SELECT * from order_listing where CONVERSATION_ID = :conversationId limit 1")
    fun getOrderByConversationId(conversationId: String): OrderListing

    @Query("UPDATE order_listing SET ratingSubmitted = 1 WHERE id = :id")
    fun markRatingSubmitted(id: String)

    /**
     * Picks one instant CALTERIA order whose rating has not been shown, whose status is a rating
     * state, and whose expiry is later than now or unset. Ties are broken by prep_status in
     * descending text order, then by newest created_at. now defaults to the current epoch
     * milliseconds at call time.
     */
    @Query("SELECT * FROM order_listing WHERE instant_order = 1 AND category = 'CALTERIA' AND isRatingShown = 0 AND prep_status IN(:prepStatus) AND (rating_expiry_time > :now OR rating_expiry_time is null) ORDER BY prep_status DESC,created_at DESC LIMIT 1")
    fun getLatestNotExpiredRatingOrder(now: Long = System.currentTimeMillis(), prepStatus: List<String> = OrderListing.getRatingStates()): OrderListing?

    @Query("SELECT * FROM order_listing where merchant_edit_confirmed_by_user = 0 and prep_status in(:activeStates) limit 1")
    fun getMerchantConfirmationPendingOrder(activeStates: List<String> = OrderListing.getActiveStates()): OrderListing?

    @Query("update order_listing set merchant_edit_confirmed_by_user = :confirmed where id = :orderId")
    fun updateMerchantEditConfirmation(orderId: String, confirmed: Boolean)

    /**
     * Matches the row by primary key; if no such row exists, nothing is changed.
     */
    @Update
    fun updateOrder(order: OrderListing)

    /**
     * ids is a single String, so IN (:ids) binds one value and matches only rows whose id equals
     * that whole string.
     */
    @Query("select * from order_listing where id in (:ids) and (prep_status in (:states))")
    fun getActiveOrderByRunnerId(ids: String, states: List<String>): List<OrderListing>

    @Query("UPDATE order_listing SET paymentStatus = :status WHERE id = :id")
    fun updatePaymentStatus(id: String, status: String)

}
