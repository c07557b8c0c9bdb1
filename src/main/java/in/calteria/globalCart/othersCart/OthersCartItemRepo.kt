/*
 * Repository for the "others" cart that reads and writes OthersCartItem rows through othersCartDao
 * and keeps the global cart record in step through globalCartDao. Each suspend method returns a
 * DatabaseResponseWrapper holding a SUCCESS or FAILURE status, an optional payload and an optional
 * throwable. Inserting a new item first clears tables through deleteAllTables, then stores the row
 * and registers a GlobalCart of type OTHERS. getLatestItem and updateTaskId act on whichever row
 * getLatestUid returns.
 */
package `in`.calteria.globalCart.othersCart

import androidx.lifecycle.LiveData
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.DatabaseResponseStatus
import `in`.calteria.globalCart.DatabaseResponseWrapper
import `in`.calteria.globalCart.GlobalCart
import `in`.calteria.globalCart.GlobalCartDao
import java.util.Calendar
import logging.CrashlyticsLogger

class OthersCartItemRepo(database: CalteriaRoomDatabase) : OtherCartRepo {
    /**
     * Both DAOs come from the same database, and insert uses them together to keep the item row
     * and its GlobalCart entry aligned.
     */
    val othersCartDao = database.othersCartDao()
    val globalCartDao = database.globalCartDao()

    override fun getLiveOthersCart(): LiveData<OthersCartItem?> =
        othersCartDao.getLiveOthersCartItems()

    override suspend fun insert(item: OthersCartItem): DatabaseResponseWrapper<Boolean> {
        // This lookup runs before the try, so an exception here propagates to the caller instead
        // of becoming a FAILURE wrapper.
        val exists = othersCartDao.isExisting(item.uid)
        // Rebuilt with a fresh millisecond timestamp as a string. taskId is carried over from
        // item.
        val newItem = OthersCartItem(
            uid = item.uid, pickupAddress = item.pickupAddress, deliveryAddress = item.deliveryAddress,
            selectedPackageContents = item.selectedPackageContents, todoListItems = item.todoListItems,
            timeStamp = java.lang.String.valueOf(Calendar.getInstance().timeInMillis), otherActionData = item.otherActionData,
            taskId = item.taskId
        )
        return try {
            // An existing item is updated in place; a new one clears every other cart first.
            if (exists) {
                othersCartDao.update(newItem)
                CrashlyticsLogger.log("update: OtherCartItem -" + item.toString())
            } else{
                // Deletion runs before the insert so the new row is not removed with the others.
                // If a later step throws, the catch returns FAILURE, but the tables cleared here
                // stay cleared.
                globalCartDao.deleteAllTables()
                othersCartDao.insert(newItem)
                // The GlobalCart gets a newly generated task id, separate from the taskId copied
                // into newItem from the input.
                val globalCart = GlobalCart(newItem.uid, CartType.OTHERS.value, CalteriaUtils.generateTaskId())
                globalCartDao.populateGlobalCart(globalCart)
                CrashlyticsLogger.log("insert: OtherCartItem -" + newItem.toString())
            }
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (e: Exception) {
            // The exception is wrapped in a new Throwable, so the original is reachable as its
            // cause.
            DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null, Throwable(e))
        }
    }

    override suspend fun fetch(uid: String): DatabaseResponseWrapper<OthersCartItem> {
        val exists = othersCartDao.isExisting(uid)
        // A missing uid yields status SUCCESS with null data plus a throwable, so callers must
        // check the data, not only the status, to know whether an item was found.
        if (!exists)
            return DatabaseResponseWrapper(
                DatabaseResponseStatus.SUCCESS,
                null, Throwable("Failed in fetching the item with given uid -$uid")
            )
        CrashlyticsLogger.log(TAG, "Success in fetching item in others cart item -$exists")
        val item = othersCartDao.fetch(uid)
        return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, item)
    }

    override suspend fun isExisting(uid: String): DatabaseResponseWrapper<Boolean> {
        val exists = othersCartDao.isExisting(uid)
        return DatabaseResponseWrapper(
            DatabaseResponseStatus.SUCCESS,
            exists
        )
    }

    override suspend fun deleteAll(): DatabaseResponseWrapper<Boolean> {
        CrashlyticsLogger.log(TAG, "DeleteAll OthersCartItem")
        return try {
            othersCartDao.deleteAll()
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (e: Exception) {
            CrashlyticsLogger.recordError(e)
            DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null, Throwable(e))
        }
    }

    override suspend fun getCount(): DatabaseResponseWrapper<Int> {
        val count = othersCartDao.getCount()
        // Zero counts as success, so an empty table returns SUCCESS with 0. Only a negative value
        // takes the failure path.
        if (count >= 0) {
            CrashlyticsLogger.log(TAG, "Count query -$count")
            return DatabaseResponseWrapper(
                DatabaseResponseStatus.SUCCESS,
                count
            )
        }
        CrashlyticsLogger.log(TAG, "Error in Count query")
        return DatabaseResponseWrapper(
            DatabaseResponseStatus.FAILURE,
            null, Throwable("Error in Count query")
        )
    }

    override suspend fun getLatestUid(): DatabaseResponseWrapper<String?> {
        CrashlyticsLogger.log(TAG, "fetching latest item from the otherCartItem table")
        val uid = othersCartDao.getLatestUid()
        // Null and empty uids are both treated as "no records" and give FAILURE.
        return if (uid.isNotNullAndNotEmpty())
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, uid)
        else
            DatabaseResponseWrapper(
                DatabaseResponseStatus.FAILURE,
                null, Throwable("No records found")
            )
    }

    override suspend fun getLatestItem(): DatabaseResponseWrapper<OthersCartItem?> {
        CrashlyticsLogger.log(TAG, "fetching latest item from the othersCartItem table")
        val uid = othersCartDao.getLatestUid()
        // The uid is fetched again here rather than reused from getLatestUid, so the item matches
        // the latest uid at the time of this call.
        if (uid.isNotNullAndNotEmpty()) {
            val item = othersCartDao.fetch(uid)
            return DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, item)
        }
        return DatabaseResponseWrapper(
            DatabaseResponseStatus.FAILURE,
            null, Throwable("No records found")
        )
    }

    override suspend fun updateTaskId(taskId: String): DatabaseResponseWrapper<Boolean> {
        val uid = othersCartDao.getLatestUid()
        if (!uid.isNotNullAndNotEmpty()) return DatabaseResponseWrapper(
            DatabaseResponseStatus.FAILURE,
            null, Throwable("No records found")
        )
        // Only taskId and timeStamp change in the copy. Every other field of the latest row is
        // kept.
        val oldItem = othersCartDao.fetch(uid)
        val item = oldItem.copy(taskId = taskId, timeStamp = java.lang.String.valueOf(Calendar.getInstance().timeInMillis))
        return try {
            othersCartDao.update(item)
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
        } catch (e: Exception) {
            // Unlike insert and deleteAll, the exception is passed through as-is without wrapping.
            DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null, e)
        }
    }


    /**
     * The DAO count is returned raw, with no wrapper or logging, and the query runs again on every
     * access.
     */
    val countFromDao get() = othersCartDao.getCount()

    companion object {
        private const val TAG = "OthersCartItemRepo"
    }
}
