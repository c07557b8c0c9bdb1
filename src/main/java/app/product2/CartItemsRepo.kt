/*
 * Wraps the Room cart-item DAO in RxJava streams so callers can read, add, merge, update and
 * delete cart rows. The adding and updating paths, except updateAll, go through prepareAndSave,
 * which gives new rows an order and rank, stamps the update time and a fresh external id, and then
 * inserts. Items with variants or addons are matched on SKU plus productHash, so updateAddonsHash
 * must run before any lookup by hash. Each stream does its DAO work inside Observable.create when
 * subscribed, on whatever thread the subscriber chooses. Single-item and by-SKU lookups that get
 * null end with an error, not an empty stream.
 */
package app.product2

import app.cart3.CartItemDao
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.utils.CalteriaUtils
import logging.CrashlyticsLogger
import `in`.core.checkout.model.OOSAffectedItems
import java.util.Calendar
import io.reactivex.Observable
import io.reactivex.Single

class CartItemsRepo(val database: CalteriaRoomDatabase) {

    /**
     * The DAO is taken once at construction, and getDao hands out this same instance.
     */
    val cartItemDao = database.cartItemDao()

    /**
     * Emits the row that findLatestBySkuId returns, or errors with "No records found" when it
     * returns null.
     */
    fun fetchLastCartItem(skuId: String): Observable<CartItem> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "fetchLastCartItem : skuId -$skuId")
        return Observable.create { subscriber ->
            val cartItem = cartItemDao.findLatestBySkuId(skuId)
            if (cartItem != null) {
                subscriber.onNext(cartItem)
                subscriber.onComplete()
            } else {
                subscriber.onError(Exception("No records found"))
            }
        }
    }

    /**
     * An empty list is still emitted as a value; only a null from the DAO becomes an error.
     */
    fun fetchCartItemsBySku(skuId: String): Observable<List<CartItem>> {
        return Observable.create { subscriber ->
            val cartItem = cartItemDao.getAllBySkuId(skuId)
            if (cartItem != null) {
                subscriber.onNext(cartItem)
                subscriber.onComplete()
            } else {
                subscriber.onError(Exception("No records found"))
            }
        }
    }

    fun insert(cartItem: CartItem): Observable<Boolean> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "insert : cartItem -$cartItem")
        // A null count means a matching stored row is incremented by one rather than set.
        return this.insertWithCount(cartItem, null)
    }

    fun insertWithCount(cartItem: CartItem, count: Int?): Observable<Boolean> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "insert : count - $count, cartItem -$cartItem")
        return Observable.create { subscriber ->
            if (cartItem.hasNoVariantsAndAddons()) {
                prepareAndSave(cartItem)
            } else {
                // The hash is refreshed first so the lookup below matches on the item's current
                // variants and addons.
                cartItem.updateAddonsHash()
                val itemAlreadyExists = cartItemDao.findBySkuIdAndHash(cartItem.skuId!!, cartItem.productHash)
                if (itemAlreadyExists != null) {
                    // With a count the stored quantity is replaced: stored 3 and count 5 gives 5.
                    // Without one, stored 3 becomes 4. The amount is recomputed from the new
                    // count.
                    itemAlreadyExists.count = count ?: (itemAlreadyExists.count!! + 1)
                    itemAlreadyExists.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = cartItem.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView
                    itemAlreadyExists.updateAmount()
                    // The stored row is saved, not the incoming item.
                    prepareAndSave(itemAlreadyExists)
                } else {
                    prepareAndSave(cartItem)
                }
            }
            // An exception thrown by the DAO inside create reaches the subscriber as an error
            // instead of true.
            subscriber.onNext(true)
            subscriber.onComplete()
        }
    }

    fun insertAll(cartItems: List<CartItem>): Observable<Boolean> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "insertAll : cartItems -$cartItems")
        return Observable.create { subscriber ->
            cartItems.forEach {
                it.updateAddonsHash()
                it.updateAmount()
                prepareAndSave(it) }
            subscriber.onNext(true)
            subscriber.onComplete()
        }
    }

    // New items (order 0) take the order and rank of a matching stored item, or go after the last one.
    fun prepareAndSave(cartItem: CartItem) {
        val itemAlreadyExists: CartItem?
        if (cartItem.order == 0) {
            itemAlreadyExists = cartItemDao.findBySkuIdAndHash(cartItem.skuId!!, cartItem.productHash)
            if (itemAlreadyExists != null) {
                cartItem.order = itemAlreadyExists.order
                cartItem.rank = itemAlreadyExists.rank
            } else {
                // If the stored maximum order is 7, the new item gets 8; rank is taken from its
                // own maximum, separately.
                cartItem.order = cartItemDao.getMaxOrder() + 1
                cartItem.rank = cartItemDao.getMaxRank() + 1
            }
        }
        cartItem.updatedTimeStamp = Calendar.getInstance().timeInMillis
        // The saved row gets a new external id on every save, so an id read before this save does
        // not refer to it.
        cartItem.externalItemId = CalteriaUtils.generateSessionId()
        cartItemDao.insertItem(cartItem)
    }

    /**
     * The age check runs in memory first, and only items that have a SKU are deleted; the result
     * is how many rows were removed.
     */
    suspend fun getAgeRestrictedCartItems() = cartItemDao.getAllItemsSync().filter {
        // A null product counts as not age restricted.
        it.product?.isAgeRestricted == true && it.skuId != null
    }.let {
        cartItemDao.deleteItems(it)
    }

    fun update(cartItem: CartItem): Observable<Boolean> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "update : cartItem -$cartItem")
        return Observable.create { subscriber ->
            cartItemDao.deleteItem(cartItem)
            cartItem.updateAddonsHash()
            // This lookup runs after the delete above. If a stored row has the same SKU and the
            // new hash, the edited item's count is added to it: 2 onto 3 gives 5.
            val itemAlreadyExists = cartItemDao.findBySkuIdAndHash(cartItem.skuId!!, cartItem.productHash)
            if (itemAlreadyExists != null) {
                // On this path only the stored row is saved; the edited item is not written back.
                itemAlreadyExists.incrementBy(cartItem.count!!)
                itemAlreadyExists.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = cartItem.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView
                prepareAndSave(itemAlreadyExists)
            } else {
                prepareAndSave(cartItem)
            }
            subscriber.onNext(true)
            subscriber.onComplete()
        }
    }

    fun updateAll(cartItems: List<CartItem>): Observable<Boolean> {
        return Observable.create { downStream ->
            cartItems.forEach { cartItemDao.insertItem(it) }
            downStream.onNext(true)
            downStream.onComplete()
        }
    }

    // Re-inserts each affected item with its available quantity and emits the last insert result.
    fun restoreAffectedItems(outOfStockAffectedItems: List<OOSAffectedItems>): Observable<Boolean?> {
        return Observable.create { subscriber ->
            var result: Boolean? = null
            // Each item is looked up by its external id and saved with availableQuantity as its
            // new count. An item that is not found is logged and skipped.
            outOfStockAffectedItems.forEach { item ->
                fetchByExternalId(item.itemId)
                    .subscribe({ cartItem ->
                        cartItem?.let {
                            insertWithCount(it, item.availableQuantity).subscribe { inserted -> result = inserted }
                        }
                    }, { CrashlyticsLogger.error(it.message.toString()) })

            }
            // result holds the value from the last inner insert that emitted before this line, or
            // null if none did.
            subscriber.onNext(result)
            subscriber.onComplete()
        }

    }

    fun delete(cartItem: CartItem): Observable<Boolean> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "delete : cartItem -$cartItem")
        // Emits true whether or not a row matched the given item.
        return Observable.create { subscriber ->
            cartItemDao.deleteItem(cartItem)
            subscriber.onNext(true)
            subscriber.onComplete()
        }
    }

    // Deletes the given (out-of-stock) items, as UpdateOosItemsInDbFlow expects; true when every id matched a row.
    fun containsAll(itemIds: List<String>): Observable<Boolean> {
        return Observable.create { subscriber ->
            subscriber.onNext(cartItemDao.deleteByExternalIds(itemIds) == itemIds.size)
            subscriber.onComplete()
        }
    }

    fun deleteRepeatItems(): Observable<Boolean> {
        CrashlyticsLogger.infoTagged(CART_ITEMS_REPO, "Deleting Repeat items")
        // Loads every row, then deletes those in repeat mode one at a time.
        return Observable.create { subscriber ->
            cartItemDao.getAllItemsSync()
                .filter { it.isInRepeatMode }
                .forEach { cartItemDao.deleteItem(it) }

            subscriber.onNext(true)
            subscriber.onComplete()
        }
    }

    fun fetchByExternalId(externalItemId: String): Observable<CartItem> {
        return Observable.create { subscriber ->
            val cartItem = cartItemDao.findByExternalItemId(externalItemId)
            if (cartItem != null) {
                subscriber.onNext(cartItem)
                subscriber.onComplete()
            } else {
                subscriber.onError(Exception("No records found"))
            }
        }
    }

    /**
     * Returns the DAO's getAllItems result directly, not wrapped in Rx.
     */
    fun getCartItemsLiveData() = cartItemDao.getAllItems()

    fun getDao(): CartItemDao {
        return cartItemDao
    }

    fun getCount(): Int {
        // Runs synchronously on the calling thread.
        return cartItemDao.getCount()
    }

    fun getCountSingle(): Single<Int> {
        return Single.create { subscriber->
            val count = cartItemDao.getCount()
            // A negative count is treated as a failure; zero succeeds.
            if (count >= 0){
                subscriber.onSuccess(count)
            }else{
                subscriber.onError(Exception("CartItemsRepo -Error in getting count for cartItem table"))
            }
        }
    }


    fun fetchAll(): Observable<ArrayList<CartItem>> {
        return Observable.create { subscriber ->
            subscriber.onNext(ArrayList(cartItemDao.getAllItemsSync()))
            subscriber.onComplete()
        }
    }
    fun getAllItems(): List<CartItem> {
        return cartItemDao.getAllItemsSync()
    }

    companion object {
        /**
         * Tag passed to every infoTagged call in this class.
         */
        private const val CART_ITEMS_REPO = "CartItemsRepo"
    }
}
