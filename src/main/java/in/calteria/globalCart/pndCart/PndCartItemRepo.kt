/*
 * Keeps pick-up-and-drop cart items in Room through PndCartDao and a matching GlobalCart row
 * through GlobalCartDao. Most suspend methods return a DatabaseResponseWrapper with SUCCESS or
 * FAILURE instead of a plain value. insert, the two clear methods and deleteAll catch exceptions
 * and turn them into FAILURE. getCount, isExisting, fetch, getLatestItem and getLatestUid let DAO
 * exceptions reach the caller. A new uid replaces the global cart contents, and clearing the last
 * remaining address can delete both the PND rows and the global cart.
 */
package `in`.calteria.globalCart.pndCart

import androidx.lifecycle.LiveData
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.DatabaseResponseWrapper
import `in`.calteria.globalCart.GlobalCart
import `in`.calteria.globalCart.GlobalCartDao
import logging.CrashlyticsLogger
import java.util.Calendar

/**
 * Both DAOs come from the one database passed in, so PND and global cart writes go to the same
 * Room instance.
 */
class PndCartItemRepo (database: CalteriaRoomDatabase) : PndRepo {

    companion object {
        private const val TAG: String = "PndCartItemRepo"
    }

    /**
     * Public, so callers can reach the DAO directly and skip the wrapper and logging;
     * globalCartDao stays private.
     */
    val pndCartDao: PndCartDao
    private val globalCartDao: GlobalCartDao

    init {
        pndCartDao = database.pndCartDao()
        globalCartDao = database.globalCartDao()
    }

    /**
     * Non-suspend and unwrapped, unlike getCount: it returns the DAO count as is, with no logging.
     */
    fun getCountFromDao(): Int {
        return pndCartDao.getCount()
    }

    override suspend fun insert(item: PndCartItem): DatabaseResponseWrapper<Boolean> {
        try {
            val isExisting: Boolean = pndCartDao.isExisting(item.uid)
            // The caller's timestamp is always replaced by the current epoch milliseconds as a
            // string, on update as well as on insert.
            val pickUpTs: String = Calendar.getInstance().getTimeInMillis().toString()
            val itemClone: PndCartItem = PndCartItem(item.uid, item.taskId, item.pickupAddress,
                item.deliveryAddress, item.selectedPackageContents, item.specialInstructions,
                pickUpTs, item.pndAction, item.isSecureOtpEnabled)
            // An existing uid is only updated; the global cart row is left as it is.
            if (isExisting) {
                pndCartDao.update(itemClone)
                CrashlyticsLogger.logger.debugTagged(TAG, "update : PndCartItem -$itemClone")
            } else {
                // For a new uid, globalCartDao.deleteAllTables() runs before the PND insert. The
                // new GlobalCart row gets CartType.PND and a freshly generated task id, not
                // item.taskId.
                globalCartDao.deleteAllTables()
                pndCartDao.insert(itemClone)
                val cartType: String = CartType.PND.value
                val globalCartItem: GlobalCart = GlobalCart(item.uid, cartType, CalteriaUtils.generateTaskId())
                globalCartDao.populateGlobalCart(globalCartItem)
                CrashlyticsLogger.logger.debugTagged(TAG, "insert : PndCartItem -$itemClone")
            }
            return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (e: Exception) {
            CrashlyticsLogger.logger.recordError(e)
            return DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null, Throwable(e))
        }
    }


    override suspend fun getCount(): DatabaseResponseWrapper<Int> {
        val count: Int = pndCartDao.getCount()
        // A COUNT result is never negative, so FAILURE is returned only if the DAO itself reports
        // a negative number.
        return if (count >= 0) {
            CrashlyticsLogger.logger.debugTagged(TAG, "Count query -$count")
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, count)
        } else {
            CrashlyticsLogger.logger.debugTagged(TAG, "Error in Count query")
            DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null,
                Throwable("Error in getting count in pnd cart item"))
        }
    }

    override suspend fun isExisting(uid: String): DatabaseResponseWrapper<Boolean> {
        val isExisting: Boolean = pndCartDao.isExisting(uid)
        CrashlyticsLogger.logger
            .debugTagged(TAG, "Checking whether item exists in table or not -$isExisting")
        return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, isExisting)
    }

    override suspend fun fetch(uid: String): DatabaseResponseWrapper<PndCartItem> {
        val isExisting: Boolean = pndCartDao.isExisting(uid)
        // The existence check runs first so a missing uid returns FAILURE instead of reaching
        // pndCartDao.fetch.
        if (!isExisting)
            return DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null,
                Throwable("Failed in fetching the item with given uid -" + uid))

        val pndCartItem: PndCartItem = pndCartDao.fetch(uid)
        CrashlyticsLogger.logger
            .debugTagged(TAG, "Success in fetching item in pnd cart item -$isExisting")
        return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, pndCartItem)
    }

    override suspend fun getLatestItem(): DatabaseResponseWrapper<PndCartItem> {
        CrashlyticsLogger.logger.debugTagged(TAG, "fetching latest item from the pndCartItem table")
        val uid: String? = pndCartDao.getLatestUid()
        // A null or empty uid, for example an empty table, gives FAILURE with "No records found".
        return if (isNotNullAndNotEmpty(uid)) {
            val pndCartItem: PndCartItem = pndCartDao.fetch(uid!!)
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, pndCartItem)
        } else {
            DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null, Throwable("No records found"))
        }
    }

    override suspend fun clearDropAddress(uid: String): DatabaseResponseWrapper<Boolean> {
        try {
            val pndCartItem: PndCartItem = pndCartDao.fetch(uid)
            // The item is removed entirely only when the drop address is the last field left.
            // Example: pickup null, contents null, instructions "" means deleteAll and
            // deleteGlobalCart run. With instructions "ring bell", only deliveryAddress becomes
            // null. deleteAll clears every PND row, not just this uid.
            if (pndCartItem.pickupAddress == null && pndCartItem.selectedPackageContents == null) {
                if (pndCartItem.specialInstructions.isNullOrEmpty()) {
                    pndCartDao.deleteAll()
                    globalCartDao.deleteGlobalCart()
                } else {
                    pndCartDao.update(pndCartItem.copy(deliveryAddress = null))
                }
            } else {
                pndCartDao.update(pndCartItem.copy(deliveryAddress = null))
            }
            return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (exception: Exception) {
            CrashlyticsLogger.logger.recordError(exception)
            return DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null,
                Throwable(exception))
        }
    }

    /**
     * Mirror of clearDropAddress: the item is deleted only when pickup is the last field left.
     * Otherwise pickupAddress alone is set to null through copy.
     */
    override suspend fun clearPickupAddress(uid: String): DatabaseResponseWrapper<Boolean> {
        try {
            val pndCartItem: PndCartItem = pndCartDao.fetch(uid)
            if (pndCartItem.deliveryAddress == null && pndCartItem.selectedPackageContents == null) {
                if (pndCartItem.specialInstructions.isNullOrEmpty()) {
                    pndCartDao.deleteAll()
                    globalCartDao.deleteGlobalCart()
                } else {
                    pndCartDao.update(pndCartItem.copy(pickupAddress = null))
                }
            } else {
                pndCartDao.update(pndCartItem.copy(pickupAddress = null))
            }
            return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (exception: Exception) {
            CrashlyticsLogger.logger.recordError(exception)
            return DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null,
                Throwable(exception))
        }
    }

    /**
     * Clears only the PND table; the global cart row is kept. A failure here is logged with
     * verbose and not passed to recordError.
     */
    override suspend fun deleteAll(): DatabaseResponseWrapper<Boolean> {
        CrashlyticsLogger.logger
            .verbose("PndCartItemRepo, Deleting all the items in pnd cart item")
        try {
            pndCartDao.deleteAll()
            CrashlyticsLogger.logger
                .verbose("PndCartItemRepo, Deleting all the items in pnd cart item succeeded")
            return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (exception: Exception) {
            CrashlyticsLogger.logger
                .verbose("PndCartItemRepo, Deleting all the items in pnd cart item failed")
            return DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null,
                Throwable(exception))
        }
    }

    override suspend fun getLatestUid(): DatabaseResponseWrapper<String> {
        CrashlyticsLogger.logger.debugTagged(TAG, "fetching latest item from the pndCartItem table")
        val uid: String? = pndCartDao.getLatestUid()
        // Same null-or-empty rule as getLatestItem, but it returns the uid without fetching the
        // item.
        return if (isNotNullAndNotEmpty(uid)) {
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, uid)
        } else {
            DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null,
                Throwable("No records found"))
        }
    }

    /**
     * Not suspend and not wrapped. The LiveData from the DAO is returned directly, and its value
     * may be null.
     */
    override fun getLivePndCartItems() : LiveData<PndCartItem?> {
      return pndCartDao.getLivePndCartItems()
    }

}
