package `in`.calteria.globalCart.othersCart

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Access to the others_cart table. Suspending calls finish later; getCount blocks the calling
 * thread. The live query hands observers the earliest item, or null when the table is empty.
 */
@Dao
interface OthersCartDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(othersCartItem: OthersCartItem)

    @Update
    suspend fun update(othersCartItem: OthersCartItem)

    @Query("SELECT * FROM others_cart WHERE uid IS :uid")
    suspend fun fetch(uid: String?): OthersCartItem

    @Query("SELECT * FROM others_cart ORDER BY timeStamp")
    fun getLiveOthersCartItems(): LiveData<OthersCartItem?>

    @Query("SELECT uid FROM others_cart ORDER BY timeStamp DESC LIMIT 1")
    suspend fun getLatestUid(): String?

    @Query("SELECT COUNT(*) FROM others_cart")
    fun getCount(): Int

    @Query("SELECT EXISTS (SELECT * FROM others_cart WHERE uid IS :uid)")
    suspend fun isExisting(uid: String): Boolean

    @Query("DELETE FROM others_cart")
    suspend fun deleteAll()
}
