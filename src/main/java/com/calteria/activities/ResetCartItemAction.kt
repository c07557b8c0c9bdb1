/*
 * Resets a cart item to a count of one, calls updateAmount, then saves it with that count on the
 * IO scheduler. On success, ClearCartDbConsumer refreshes the cart on the main thread. Errors are
 * ignored by CartEmptyErrorConsumer.
 */
package com.calteria.activities

import com.calteria.database.room.CalteriaRoomDatabase
import app.product2.CartItemsRepo
import com.calteria.pojo.cart.CartItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetCartItemAction(
    val listener: CartItemChangeListener,
    private val item: CartItem
) : Function0<Unit> {
    override fun invoke() {
        item.count = 1
        item.updateAmount()
        CartItemsRepo(
            CalteriaRoomDatabase.getDatabase(listener.activity.application)
        )
                .insertWithCount(item, item.count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClearCartDbConsumer(this), CartEmptyErrorConsumer)
    }
}
