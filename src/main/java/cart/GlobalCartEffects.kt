package cart

import app.feedback.action.ScreenAction
import app.product2.CartItemsRepo
import com.calteria.pojo.globalconfig.CartTooltipLimitComponent
import com.calteria.preferences.ConfigPreferences
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.core.AddSkuAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.CrashlyticsLogger

/**
 * The cart effect handling every screen with a cart shares. Each transformer does its database
 * work on the io scheduler and answers with StoreEvents, which every screen's event type accepts,
 * so the output type follows the screen's effect handler. A failed effect is logged and answers
 * nothing, so one bad write does not end the screen's loop.
 */
open class GlobalCartEffects {

    /**
     * Sampling rows are cleared only when the cart holds no items.
     */
    fun initializeSamplingDatabase(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper) {
        globalCartDatabaseWrapper.initializeSamplingTable()
    }

    /**
     * Reads the cart items once per effect and hands them to the model with the effect's sku,
     * store and checkout flag. Effects are answered in the order they come.
     */
    fun <E> observeLiveCartItems(cartItemRepo: CartItemsRepo): ObservableTransformer<ObserveLiveCartItemsEffect, E> =
        ObservableTransformer { effects ->
            effects.concatMap { effect ->
                storeEvent<E> {
                    CartItemsUpdatedEvent(
                        cartItemRepo.getAllItems(),
                        effect.skuId,
                        effect.dzid,
                        effect.callCheckoutApi
                    )
                }
            }
        }

    /**
     * Writes the cart line with its new count: a count of zero or less deletes it, any other count
     * stores it. The sku cart follows: it is built from the cart context while items remain (an
     * add keeps its addresses, a removal refreshes them) and removed with the global cart entry once
     * the cart is empty. The cart is then read again for the line's sku and store.
     */
    fun <E> dispatchQuantityChanged(
        cartItemRepo: CartItemsRepo,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
    ): ObservableTransformer<DispatchQuantityChangedEffect, E> =
        ObservableTransformer { effects ->
            effects.concatMap { effect ->
                storeEvent<E> {
                    val cartItem = effect.cartItem
                    val count = cartItem.count ?: effect.count
                    if (count <= 0) {
                        // The row is keyed on id and hash, so the hash is computed as it was when
                        // the line was stored.
                        if (!cartItem.hasNoVariantsAndAddons()) {
                            cartItem.updateAddonsHash()
                        }
                        cartItemRepo.delete(cartItem).blockingFirst()
                    } else {
                        cartItemRepo.insertWithCount(cartItem, count).blockingFirst()
                    }
                    if (cartItemRepo.getCount() == 0) {
                        globalCartDatabaseWrapper.removeSkuCartAndGlobalCart()
                    } else {
                        globalCartDatabaseWrapper.populateGlobalCartDatabase(effect.cartContext, !effect.isAdd)
                            .blockingFirst()
                    }
                    FetchCartItemsEvent(cartItem.skuId, cartItem.product?.dzid, effect.callCheckoutApi)
                }
            }
        }

    /**
     * Checks a product click against the global cart. A removal always goes ahead. An add past the
     * cart's limit (cartLimit) is refused with the limit's tooltip, which reverts the count. An add or
     * a customization goes ahead when the global cart is empty or is a buy cart of the same store;
     * otherwise the clear-cart bottom sheet is asked for, naming the store whose cart is held.
     */
    fun <E> productClickDecider(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<ProductClickEffect, E> =
        ObservableTransformer { effects ->
            effects.concatMap { effect ->
                storeEvent<E> {
                    val action = effect.action
                    val dzid = when (action) {
                        is AddSkuAction -> action.sku.dzid
                        is SkuCustomizationAction -> action.sku.dzid
                        else -> null
                    }
                    val limit = (action as? AddSkuAction)?.let { cartLimit(it) }
                    if (action is RemoveSkuAction || dzid == null) {
                        proceed(action, effect.resetAction)
                    } else if (limit != null) {
                        ShowMaxCartToolTipEvent(limit.text, limit.textColor, limit.toolTipDuration, limit.bgColor, limit.icon, effect.resetAction)
                    } else {
                        when (val cartType = globalCartDatabaseWrapper.globalCartType) {
                            CartType.BUY -> {
                                val skuCartItem = globalCartDatabaseWrapper.skuCartData?.skuCartItem
                                if (skuCartItem == null || skuCartItem.dzid == dzid) {
                                    proceed(action, effect.resetAction)
                                } else {
                                    ShowBottomSheetEvent(
                                        cartType,
                                        skuCartItem.storeName,
                                        skuCartItem.dzid,
                                        action,
                                        effect.resetAction
                                    )
                                }
                            }
                            CartType.PND, CartType.OTHERS ->
                                ShowBottomSheetEvent(cartType, null, null, action, effect.resetAction)
                            else -> proceed(action, effect.resetAction)
                        }
                    }
                }
            }
        }

    /**
     * Clears every cart table, runs the effect's follow-up on the main thread, then reads the now
     * empty cart and sends the action that asked for the clearing again.
     */
    fun <E> clearCartDb(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<ClearCartEffect, E> =
        ObservableTransformer { effects ->
            effects.concatMap { effect ->
                Observable.fromCallable { globalCartDatabaseWrapper.clearDbData() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { effect.execute?.invoke() }
                    .flatMap {
                        @Suppress("UNCHECKED_CAST")
                        Observable.just<StoreEvents>(
                            FetchCartItemsEvent(),
                            ProductClickEvent(effect.action) {}
                        ) as Observable<E>
                    }
                    .doOnError { CrashlyticsLogger.recordError(it) }
                    .onErrorResumeNext(Observable.empty())
            }
        }

    /**
     * Readies the global cart when a screen starts: a sku cart left without items is removed. The
     * stored sku cart, if any, is then handed to the model.
     */
    fun <E> initializeGlobalCartDatabase(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<EmptyStoreEffects, E> =
        ObservableTransformer { effects ->
            effects.concatMap {
                storeEvent<E> {
                    globalCartDatabaseWrapper.initializeGlobalCartForOldStores()
                    SkuCartItemEvent(globalCartDatabaseWrapper.skuCartData?.skuCartItem)
                }
            }
        }

    /**
     * After the cart items changed, hands the stored sku cart (or null) to the model again.
     */
    fun <E> observeGlobalCartAndUpdate(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<IdleStoreEffects, E> =
        ObservableTransformer { effects ->
            effects.concatMap {
                storeEvent<E> {
                    SkuCartItemEvent(globalCartDatabaseWrapper.skuCartData?.skuCartItem)
                }
            }
        }

    /**
     * Writes the edited cart line back, then reads the cart again for its sku and store.
     */
    fun <E> updateCartItem(cartItemRepo: CartItemsRepo): ObservableTransformer<UpdateCartItemEffect, E> =
        ObservableTransformer { effects ->
            effects.concatMap { effect ->
                storeEvent<E> {
                    cartItemRepo.update(effect.cartItem).blockingFirst()
                    FetchCartItemsEvent(effect.cartItem.skuId, effect.cartItem.product?.dzid)
                }
            }
        }

    /**
     * The cart limit (the global config's task constraint) that an add from a product counter reaches,
     * checked as the cart sheet's rows check it, on the cart totals CartUpdate wrote onto the action:
     * the item count at its limit, or the weight with the item's over it; an excluded store's products
     * have limits of their own. An add that opens a customization screen is checked there. With no
     * config saved yet there is no limit to check.
     */
    private fun cartLimit(action: AddSkuAction): CartTooltipLimitComponent? {
        if (action.sku.isCustomizationAvailable() && !action.sku.hasOneVariant()) return null
        val limits = runCatching { ConfigPreferences.cartTooltipLimitConstraint }.getOrNull() ?: return null
        val excluded = limits.excludeDzid.contains(action.sku.dzid)
        val items = if (excluded) limits.excludeDzidMaxItemLimit else limits.maxItemLimit
        val weight = if (excluded) limits.excludeDzidWeightLimit else limits.weightLimit
        return when {
            action.currentCartItemsCount >= items.limit -> items
            action.currentCartItemsWeight + action.toBeAddedCartItemWeight > weight.limit -> weight
            else -> null
        }
    }

    private fun proceed(action: ScreenAction, resetAction: () -> Unit): StoreEvents =
        when (action) {
            is SkuCustomizationAction -> SkuActionCartEvent(action)
            else -> AddOrRemoveClickEvent(action, resetAction)
        }

    @Suppress("UNCHECKED_CAST")
    private fun <E> storeEvent(work: () -> StoreEvents): Observable<E> =
        (Observable.fromCallable(work) as Observable<E>)
            .subscribeOn(Schedulers.io())
            .doOnError { CrashlyticsLogger.recordError(it) }
            .onErrorResumeNext(Observable.empty())
}
