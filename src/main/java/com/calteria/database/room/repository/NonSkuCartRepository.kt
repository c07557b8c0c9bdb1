package com.calteria.database.room.repository

import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.NonSkuCartItem
import io.reactivex.Single

/**
 * Quantity changes of the non-sku cart, stored through NonSkuCartItemRepository. Each emits true
 * once the change is saved, as CartItemsRepo does for the sku cart.
 */
class NonSkuCartRepository(val database: CalteriaRoomDatabase) {

    private val items = NonSkuCartItemRepository(database)

    /**
     * One more of a stored item; an item not stored yet is added as given.
     */
    fun increment(item: NonSkuCartItem): Single<Boolean> {
        return Single.fromCallable {
            val db = items.writableDatabase()
            val updated = items.find(db, item.id)?.increment() ?: item
            items.save(db, updated)
            true
        }
    }

    /**
     * One less of a stored item; the row is removed when its last one goes.
     */
    fun decrement(item: NonSkuCartItem): Single<Boolean> {
        return Single.fromCallable {
            val db = items.writableDatabase()
            val updated = items.find(db, item.id)?.decrement()
            if (updated != null) {
                items.save(db, updated)
            } else {
                items.delete(db, item.id)
            }
            true
        }
    }
}
