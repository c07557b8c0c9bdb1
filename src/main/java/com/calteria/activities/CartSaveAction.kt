package com.calteria.activities

import com.calteria.database.room.CalteriaRoomDatabase
import app.product2.CartItemsRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Saves cartItems2 on the io scheduler and reloads the confirmation on the main thread.
 */
class CartSaveAction(private val activity: CheckoutActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        CartItemsRepo(CalteriaRoomDatabase.getDatabase(activity.application))
                .updateAll(activity.cartItems2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(NoOpErrorConsumer.NO_OP)
                .subscribe({
                    // cartItems changes only after the save completes. It takes cartItems2
                    // as they are at completion, not at call time.
                    activity.cartItems.clear()
                    activity.cartItems.addAll(activity.cartItems2)
                    activity.fetchFinalConfirmation()
                }, NoOpErrorConsumer.NO_OP)
    }
}
