/*
 * Turns cart checkbox and add/remove callbacks from listing screens into writes to the local cart
 * database. Every callback goes through updateCartItem. It either deletes the item, or runs an
 * insert together with a refresh of the SKU cart built from the subclass's cart context. This work
 * runs on the io scheduler and is observed on the main thread. Delete results go to
 * notifyItemUpdated, which updates a ListingFragment's single-variant cart; insert results are
 * only logged.
 */
package com.calteria.fragments

import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.toCartItemWithoutVariantsOrAddons
import listing.ListingFragment
import `in`.calteria.globalCart.GlobalCartRepoImpl
import `in`.calteria.globalCart.skuCart.CartContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ui.product.CartChangeListener
import logging.AppLogger as Logger
import app.product2.CartItemsRepo
import com.calteria.utils.AppHelpers

abstract class BaseListingFragment : BaseFragment(), CartChangeListener, CartItemCallback {

    private val disposables = CompositeDisposable()

    /**
     * Always uses source 0, so a non-zero count takes the plain insert path. The add flag becomes
     * forceUpdate for the SKU cart refresh.
     */
    override fun onItemChecked(cartItem: CartItem, add: Boolean) {
        updateCartItem(cartItem, 0, add)
    }

    override fun onItemSelected(cartItem: CartItem) {
        // do nothing
    }

    /**
     * Of the parameters, only the product, productId and add flag are used. The product becomes a
     * cart item without variants or addons and is handled like a checkbox change.
     */
    override fun onAddOrRemoveProduct(
        add: Boolean,
        productItem: ProductItem,
        position: Int,
        productId: Int,
        flag: Boolean,
        resetCountView: () -> Unit,
        addOnDemand: Boolean
    ) {
        onItemChecked(
            productItem.toCartItemWithoutVariantsOrAddons(productId),
            add
        )
    }

    /**
     * clear cancels the tracked delete subscriptions. Unlike dispose, it leaves the composite able
     * to accept new ones after the fragment restarts.
     */
    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    fun updateCartItem(cartItem: CartItem, source: Int, forceUpdate: Boolean) {
        // a count of 0 removes the item; otherwise source 0 inserts it and any other source updates its count
        val cartContext = getCartContext()
        val count = cartItem.count
        // A null count counts as non-zero, so it inserts rather than deletes. For example, count 2
        // with source 0 calls insert, count 2 with source 3 calls insertWithCount(cartItem, 3),
        // and count 0 deletes.
        if (count == null || count != 0) {
            val disposable = if (cartContext != null) {
                val cartItemUpdate = if (source == 0) {
                    CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireActivity().application))
                        .insert(cartItem)
                } else {
                    CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireActivity().application))
                        .insertWithCount(cartItem, source)
                }
                val skuCartItem = AppHelpers.toSkuCartItem(cartContext)
                // merge runs both writes concurrently and passes each emitted result to
                // logInsertSuccess. An error from either is logged by doOnError and then
                // swallowed.
                Observable.merge(
                    cartItemUpdate,
                    GlobalCartRepoImpl(
                        CalteriaRoomDatabase.getDatabase(
                            requireActivity().application
                        )
                    )
                        .populateSkuCart(
                            skuCartItem,
                            forceUpdate
                        )
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { logError(it) }.subscribe({ logInsertSuccess(it) }, { ignoreError(it) })
            } else {
                null
            }
            // This is reached only when getCartContext returned null, so nothing was written.
            if (disposable == null) {
                Logger.info("Cart context is empty")
                Logger.log("Something went wrong in inserting of cart items - cartContext is $cartContext")
            }
        } else {
            disposables.add(
                CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireActivity().application))
                    .delete(cartItem)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { ignoreError(it) }
                    .subscribe({ notifyItemUpdated(cartItem, it) }, { ignoreError(it) })
            )
        }
    }

    /**
     * Subclasses supply the context used to build the SKU cart item; returning null skips the
     * insert and logs it.
     */
    protected abstract fun getCartContext(): CartContext?

    private fun ignoreError(throwable: Throwable) {
        // ignore error
    }

    private fun logError(throwable: Throwable) {
        Logger.error(throwable)
    }

    private fun logInsertSuccess(flag: Boolean?) {
        if (flag == true) {
            Logger.debug("Successfully item inserted")
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun notifyItemUpdated(cartItem: CartItem, flag: Boolean?) {
        // Only ListingFragment subclasses react to a finished delete; the result flag is not read.
        if (this is ListingFragment) {
            this.setSingleVariantCart(cartItem)
        }
    }
}
