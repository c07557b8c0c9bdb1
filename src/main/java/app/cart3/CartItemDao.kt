package app.cart3

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.cart2.CartItemCounter
import com.calteria.pojo.cart.CartItem

/**
 * The cart_item table. A row is identified by id and productHash together, so deletes match both.
 * Lists come in rank order unless a query says otherwise.
 */
@Dao
interface CartItemDao : CartItemCounter {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(itemToInsert: CartItem)

    /**
     * Returns how many rows were removed.
     */
    @Delete
    suspend fun deleteItems(itemsToDelete: List<CartItem>): Int

    @Delete
    fun deleteItem(item: CartItem)

    @Query("SELECT * FROM cart_item WHERE externalItemId IS :externalItemId")
    fun findByExternalItemId(externalItemId: String): CartItem?

    @Query("SELECT * FROM cart_item WHERE skuId IS :skuId AND productHash IS :productHash ORDER BY `rank`")
    fun findBySkuIdAndHash(skuId: String, productHash: Int): CartItem?

    /**
     * The most recently updated line of the sku.
     */
    @Query("SELECT * FROM cart_item WHERE skuId IS :skuId ORDER BY `updatedTimeStamp` DESC")
    fun findLatestBySkuId(skuId: String): CartItem?

    @Query("SELECT * FROM cart_item WHERE skuId IS :skuId ORDER BY `order`")
    fun getAllBySkuId(skuId: String): List<CartItem>

    @Query("SELECT * FROM cart_item ORDER BY `rank`")
    fun getAllItems(): LiveData<List<CartItem>>

    @Query("SELECT * FROM cart_item ORDER BY `rank`")
    fun getAllItemsSync(): List<CartItem>

    @Query("SELECT * FROM cart_item WHERE skuId IS :skuId ORDER BY `order`")
    fun observeBySkuId(skuId: String): LiveData<List<CartItem>>

    @Query("SELECT COUNT(*) FROM cart_item")
    override fun getCount(): Int

    @Query("SELECT MAX(`rank`) FROM cart_item")
    fun getMaxRank(): Int

    @Query("SELECT MAX(`order`) FROM cart_item")
    fun getMaxOrder(): Int

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM cart_item WHERE externalItemId IN (:externalIds)")
    fun deleteByExternalIds(externalIds: List<String>): Int
}
