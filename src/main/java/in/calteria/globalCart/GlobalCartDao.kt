/*
 * Room access to the cart tables: the global_cart header plus the SKU, PND, other and sampling
 * carts. The transactional writer clears global_cart and skucart before inserting, so afterwards
 * each holds only the new row. The single-column reads of global_cart then return that row's
 * values. Most calls block the caller. populateGlobalCart suspends, and getSkuLiveCartItem follows
 * the SKU cart through LiveData.
 */
package `in`.calteria.globalCart

import java.io.IOException
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import `in`.calteria.globalCart.relations.OthersCart
import `in`.calteria.globalCart.relations.PndCart
import `in`.calteria.globalCart.relations.SkuCart
import `in`.calteria.globalCart.relations.SkuCartItemWithCartItems
import `in`.calteria.globalCart.skuCart.SkuCartItem

@Dao
interface GlobalCartDao {


    /**
     * This is a plain insert, so a row with an existing cartId fails under Room's default abort
     * strategy.
     */
    @Insert
    suspend fun populateGlobalCart(globalCart: GlobalCart)

    @Insert
    fun populateGlobalCartRx(globalCart: GlobalCart)

    @Query("SELECT * FROM SKUCART")
    @Throws(IOException::class)
    fun getSkuCartItems(): SkuCart?

    @Query("SELECT * FROM SKUCART")
    @Throws(IOException::class)
    fun getSkuCartItemRx(): SkuCart?

    @Query("DELETE FROM SKUCART")
    fun deleteSkuCartRx()

    @Query("DELETE FROM GLOBAL_CART")
    fun deleteGlobalCartRx()

    @Insert
    fun populateSkuCartRX(skuCartItem: SkuCartItem)

    /**
     * The deletes run before the inserts, and all four steps run in one transaction. Inserting
     * without clearing could add a second row or conflict on the key. A failure partway rolls back
     * and keeps the old cart.
     */
    @Transaction
    fun populateSkuCartAndGlobalCartRX(
        skuCartItem: SkuCartItem,
        globalCart: GlobalCart
    ) {
        deleteSkuCartRx()
        deleteGlobalCartRx()
        populateSkuCartRX(skuCartItem)
        populateGlobalCartRx(globalCart)
    }

    @Transaction
    @Query("SELECT * FROM SKUCART")
    @Throws(IOException::class)
    fun getSkuCartItemsWithCartItems(): SkuCartItemWithCartItems?

    @Query("SELECT * FROM PND_CART")
    @Throws(IOException::class)
    fun getPndCartItems(): PndCart?

    @Update
    fun updateSkuCartItem(skuCartItem: SkuCartItem)

    /**
     * These queries have no WHERE clause, so they read whichever row comes first. They are
     * meaningful only while global_cart holds a single row.
     */
    @Query("select couponCode from global_cart")
    fun getCouponCode(): String?

    @Query("select couponId from global_cart")
    fun getCouponId(): String?

    @Query("select * from global_cart")
    fun getGlobalCart(): GlobalCart?

    @Query("select isCartOriginMarketPlace from global_cart")
    fun getIsCartOriginFromMarketPlaceValue(): Boolean

    @Query("select taskId from global_cart")
    fun getTaskReferenceId(): String?

    @Query("select * from other_cart")
    @Throws(IOException::class)
    fun getOthersCartItem(): OthersCart?

    @Query("select * from skucart")
    fun getSkuLiveCartItem(): LiveData<SkuCartItemWithCartItems>

    @Query("DELETE FROM CARTITEM")
    fun deleteCartItemTable()

    @Query("DELETE FROM SKUCART")
    fun deleteSkuCart()

    @Query("DELETE FROM GLOBAL_CART")
    fun deleteGlobalCart()

    @Query("DELETE FROM SAMPLING_CART")
    fun deleteSamplingCart()

    @Query("DELETE FROM PND_CART")
    fun deletePndCart()

    @Query("DELETE FROM OTHER_CART")
    fun deleteOthersCart()

    /**
     * Clears all six cart tables in one transaction, so either every table is emptied or none is.
     */
    @Transaction
    fun deleteAllTables() {
        deleteGlobalCart()
        deleteCartItemTable()
        deleteSkuCart()
        deleteSamplingCart()
        deletePndCart()
        deleteOthersCart()
    }
}
