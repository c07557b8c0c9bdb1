/*
 * Turns cart callbacks from the screen into Room writes. onAddOrRemoveProduct converts the product
 * into a cart item and passes it through onItemChecked to updateCartItem, always with quantity 0.
 * updateCartItem deletes items whose count is zero. Otherwise it merges the item insert with a
 * sku-cart population built from the subclass's CartContext, runs both on the io scheduler and
 * delivers results on the main thread. Delete subscriptions are held in a CompositeDisposable that
 * onStop clears.
 */
package com.calteria.fragments

import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.toCartItemWithoutVariantsOrAddons
import com.calteria.utils.AppHelpers
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.skuCart.CartContext
import listing.ListingFragment
import logging.CrashlyticsLogger
import io.reactivex.Observable
import ui.product.CartChangeListener
import app.product2.CartItemsRepo
import io.reactivex.disposables.CompositeDisposable

abstract class AbstractCartFragment : EventBusFragment(), CartChangeListener,
    CartItemCallback {

    /**
     * Holds the delete subscriptions so onStop can drop them; clear() leaves the container usable
     * for later adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subclasses supply the context; when it is null, the save path writes nothing and only logs.
     */
    protected abstract fun getCartContext(): CartContext?

    // Deletes the item when its count is zero, otherwise saves it together with the sku cart
    protected fun updateCartItem(cartItem: CartItem, quantity: Int, isChecked: Boolean) {
        val cartContext = getCartContext()
        var cartInsertObservable: Observable<Boolean>? = null
        // Only an explicit count of 0 deletes; a null count falls through to the save path.
        if (cartItem.count != null && cartItem.count == 0) {
            cartInsertObservable =
                    CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireActivity().application)).delete(
                        cartItem
                    ).subscribeOn(
                        io.reactivex.schedulers.Schedulers.io()
                    ).observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    ).doOnError {
                        // ignore exceptions
                    }
            disposables.add(cartInsertObservable.subscribe({
                // After a successful delete, a ListingFragment receives the removed item so it can
                // update its single-variant cart state.
                if (this is ListingFragment)
                    setSingleVariantCart(cartItem)
            }, {
                // ignore exceptions
            }))
        } else {
            if (cartContext != null) {
                val cartItemsRepo = CartItemsRepo(
                    CalteriaRoomDatabase.getDatabase(
                        requireActivity().application
                    )
                )
                val insertObservable: Observable<Boolean>
                // A quantity of 0 picks the plain insert, and any other value is handed to
                // insertWithCount; calls coming through onItemChecked always pass 0.
                if (quantity == 0) {
                    insertObservable = cartItemsRepo.insert(cartItem)
                } else {
                    insertObservable = cartItemsRepo.insertWithCount(cartItem, quantity)
                }
                val globalCartRepo =
                    GlobalCartRepoImpl(CalteriaRoomDatabase.getDatabase(requireActivity().application))
                // merge emits each source's Boolean as it arrives, so one save can reach the
                // subscriber twice. An error from either source ends the stream, and doOnError
                // records it.
                val cartSaveObservable = Observable.merge(
                    insertObservable,
                    globalCartRepo.populateSkuCart(
                        AppHelpers.toSkuCartItem(cartContext), isChecked
                    )
                )
                cartInsertObservable = cartSaveObservable.subscribeOn(
                    io.reactivex.schedulers.Schedulers.io()
                ).observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ).doOnError() { throwable->
                    CrashlyticsLogger.logger.recordThrowable(throwable)
                }

            } else {
                val logger = CrashlyticsLogger.logger
                logger.debug("Cart context is empty")
                logger.recordLog("Something went wrong in inserting of cart items - cartContext is $cartContext")
            }

            // Null when no cart context was available, so nothing is subscribed.
            cartInsertObservable
                ?.subscribe({ result ->
                    if (result == true) {
                        CrashlyticsLogger.logger.info("Successfully item inserted")
                    }
                }, {
                    // already recorded in doOnError
                })
        }

    }

    override fun onAddOrRemoveProduct(
        addedUnits: Boolean, productItem: ProductItem, startingQuantity: Int, selectedVariant: Int,
        userHasMaxedOut: Boolean, resetCountView: () -> Unit, disableAtMaxQuantity: Boolean
    ) {
        onItemChecked(productItem.toCartItemWithoutVariantsOrAddons(selectedVariant), addedUnits)
    }

    override fun onItemChecked(cartItem: CartItem, isChecked: Boolean) {
        // isChecked is forwarded as the flag for populateSkuCart on the save path.
        updateCartItem(cartItem, 0, isChecked)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onItemSelected(cartItem: CartItem) {

    }
}
