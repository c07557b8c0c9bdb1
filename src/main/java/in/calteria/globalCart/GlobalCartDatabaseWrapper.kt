/*
 * Wraps the cart database and reports the current global cart, which is one of BUY, PND, OTHERS or
 * EMPTY, to callers through callbacks, status wrappers, LiveData and getters. Every repository is
 * built on the one injected database, so the per-type cart tables and the global cart table are
 * read and cleared through the same store. `navigateToGlobalCartFlow` reads the cart type and then
 * the matching item, and hands the item to a `GlobalCartCallback2`. The initializer methods remove
 * the SKU and global cart rows, or the sampling rows, once the item cart they belong to is empty.
 */
package `in`.calteria.globalCart

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.utils.AppHelpers
import com.calteria.utils.UserSession

import logging.CrashlyticsLogger

import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.globalCart.othersCart.OthersCartItemRepo
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.globalCart.relations.OthersCart
import `in`.calteria.globalCart.relations.PndCart
import `in`.calteria.globalCart.relations.SkuCart
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.globalCart.skuCart.SkuCartItem

import app.product2.CartItemsRepo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.AppLogger

class GlobalCartDatabaseWrapper(
    val context: Context?,
    val compositeDisposable: CompositeDisposable,
    val database: CalteriaRoomDatabase
) {
    /**
     * Runs the cart lookup in `navigateToGlobalCartFlow`, so those delegate callbacks run on an IO
     * dispatcher thread and not on the caller's thread.
     */
    private val ioCoroutineScope = CoroutineScope(Dispatchers.IO)
    private val cartItemRepo: CartItemsRepo = CartItemsRepo(database)
    private val pndCartItemRepo: PndCartItemRepo = PndCartItemRepo(database)
    private val otherCartItemRepo: OthersCartItemRepo = OthersCartItemRepo(database)
    private val samplingRepoImpl: SamplingRepoImpl = SamplingRepoImpl(database)
    private val globalCartImpl: GlobalCartRepoImpl = GlobalCartRepoImpl(database)

    /**
     * Resets the user session before deleting the cart tables. If the deletion throws, the session
     * is already reset, and the caller gets FAILURE with null data.
     */
    fun clearDbData(): DatabaseResponseWrapper<Boolean> = try {
        UserSession.getInstance()?.let { session ->
            session.saveMap(session.buildClearedValuesMap())
        }
        globalCartImpl.deleteAllCartTables()
        DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, true)
    } catch (e: Exception) {
        CrashlyticsLogger.recordThrowable(e)
        DatabaseResponseWrapper(DatabaseResponseStatus.FAILURE, null, Throwable("Failed to clear database"))
    }

    /**
     * Returns SUCCESS whether or not a BUY item exists, so callers must check the data for null to
     * tell that there is no SKU cart.
     */
    fun fetchGlobalCartForBuyFlow(): DatabaseResponseWrapper<SkuCartItem> {
        val cartItem = globalCartImpl.skuCartItems?.skuCartItem
        return if (cartItem != null) {
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, cartItem)
        } else {
            DatabaseResponseWrapper(DatabaseResponseStatus.SUCCESS, null)
        }
    }

    /**
     * A BUY type without a stored SKU item is reported as no cart. This differs from the
     * initializer variant below, which never reads the item.
     */
    fun getCurrentGlobalCartType(callback: GlobalCartTypeCallback) {
        when (globalCartImpl.globalCartType) {
            CartType.BUY -> {
                val cartItem = globalCartImpl.skuCartItems?.skuCartItem
                if (cartItem != null) {
                    callback.onBuyCart(cartItem.dzid, cartItem.storeName)
                } else {
                    callback.onNoGlobalCart()
                }
            }
            CartType.PND -> callback.onPndCart()
            CartType.OTHERS -> callback.onOthersCart()
            else -> callback.onNoGlobalCart()
        }
    }

    /**
     * Decides only from the cart type and passes no real identifier or store name for BUY, so
     * callbacks reached through here must not rely on those two arguments.
     */
    fun getCurrentGlobalCartTypeInitializer(callback: GlobalCartTypeCallback) {
        when (globalCartImpl.globalCartType) {
            CartType.BUY -> callback.onBuyCart("", "")
            CartType.PND -> callback.onPndCart()
            CartType.OTHERS -> callback.onOthersCart()
            else -> callback.onNoGlobalCart()
        }
    }

    /**
     * Recomputes on every emission of the cart LiveData. For example, items for product A with
     * amounts 100 and 50 plus one item for product B give 150 for A. A null amount counts as 0.
     */
    fun getLiveCurrentCartAmount(dzId: String): LiveData<Int> {
        // Sums the amounts of all cart items belonging to the given product
        return cartItemRepo.getCartItemsLiveData().switchMap { list ->
            var amount = 0
            for (i in list.indices) {
                if (dzId == list[i].product?.dzid) {
                    // Called on each matching item before its amount is read, so the sum uses the
                    // value as it stands after that call.
                    list[i].updateAmount()
                    amount += if (isNotNull(list[i].amount)) list[i].amount!! else 0
                }
            }
            MutableLiveData<Int>(amount)
        }
    }

    /**
     * Only `onSuccess` is overridden here, and it is forwarded to `globalCartClearCart`. All other
     * cart-type callbacks are left to `DefaultGlobalCartTypeCallback`.
     */
    fun initializeGlobalCartDatabaseForPndAndOthersAndOldStore(globalCartClearCart: GlobalCartClearCart) {
        getCurrentGlobalCartTypeInitializer(object : DefaultGlobalCartTypeCallback(this) {
            override fun onSuccess() = globalCartClearCart.onSuccess()
        })
    }

    /**
     * The SKU cart is read before the checks. Both branches delete the SKU row and then the global
     * row: first when the item cart has no items, otherwise when the SKU row holds no item.
     */
    fun initializeGlobalCartForOldStores() {
        val cartItem = globalCartImpl.skuCartItems
        when {
            isNullOrEmpty(cartItemRepo.getAllItems()) -> {
                globalCartImpl.deleteSkuCart()
                globalCartImpl.deleteGlobalCart()
            }
            !isNotNull(cartItem?.skuCartItem) -> {
                globalCartImpl.deleteSkuCart()
                globalCartImpl.deleteGlobalCart()
            }
        }
    }

    /**
     * Sampling rows are dropped only when the item cart is empty. A non-empty cart leaves them
     * untouched.
     */
    fun initializeSamplingTable() {
        if (cartItemRepo.getCount() == 0) {
            samplingRepoImpl.deleteAll().subscribe()
        }
    }

    /**
     * Each cart type with a missing item calls `onError` after logging to Crashlytics. EMPTY calls
     * `onNoGlobalCart`. Any other type is only logged, and the delegate gets no callback at all.
     */
    fun navigateToGlobalCartFlow(globalCartDelegate: GlobalCartCallback2) {
        ioCoroutineScope.launch {
            when (globalCartImpl.globalCartType) {
                CartType.PND -> {
                    val pndCartItems = globalCartImpl.pndCartItems
                    val pndCartItem = pndCartItems?.pndCartItem
                    if (pndCartItem != null) {
                        globalCartDelegate.onPndCart(pndCartItem)
                    } else {
                        CrashlyticsLogger.recordLog("PndCartItems are not fetched")
                        globalCartDelegate.onError(Throwable("PndCartItems are not fetched - $pndCartItems"))
                    }
                }
                CartType.BUY -> {
                    val skuCartItems = globalCartImpl.skuCartItems
                    val skuCartItem = skuCartItems?.skuCartItem
                    if (skuCartItem != null) {
                        globalCartDelegate.onBuyCart(skuCartItem, false)
                    } else {
                        CrashlyticsLogger.recordLog("SkuCartItems are not fetched")
                        globalCartDelegate.onError(Throwable("SkuCartItems are not fetched - $skuCartItems"))
                    }
                }
                CartType.OTHERS -> {
                    val othersCartItems = globalCartImpl.othersCartItem
                    val otherCartItem = othersCartItems?.othersCartItem
                    if (otherCartItem != null) {
                        globalCartDelegate.onOthersCart(otherCartItem)
                    } else {
                        CrashlyticsLogger.recordLog("OthersCartItems are not fetched")
                        globalCartDelegate.onError(Throwable("OthersCartItems are not fetched - $othersCartItems"))
                    }
                }
                CartType.EMPTY -> {
                    globalCartDelegate.onNoGlobalCart()
                }
                else -> {
                    AppLogger.e("Global cart is empty")
                }
            }
        }
    }

    /**
     * A null context emits false without touching the database. Otherwise the SKU cart is built
     * from the context, and whether `replace` overwrites is decided by `populateSkuCart`.
     */
    fun populateGlobalCartDatabase(context: CartContext?, replace: Boolean): Observable<Boolean> =
        if (context != null) {
            globalCartImpl.populateSkuCart(AppHelpers.toSkuCartItem(context), replace)
        } else {
            Observable.just(false)
        }

    /**
     * Deletes the global row before the SKU row, the reverse of the order used in
     * `initializeGlobalCartForOldStores`.
     */
    fun removeSkuCartAndGlobalCart() {
        globalCartImpl.deleteGlobalCart()
        globalCartImpl.deleteSkuCart()
    }

    /**
     * A failed write is recorded to Crashlytics and swallowed, so callers get no sign that the
     * coupon was not saved.
     */
    fun updateCouponIdAndCode(couponId: String?, couponCode: String?) {
        try {
            globalCartImpl.updateCouponIdAndCode(couponId, couponCode)
        } catch (e: Exception) {
            CrashlyticsLogger.apply {
                recordThrowable(e)
                recordLog("Save coupon id to db failed")
            }
        }
    }

    /**
     * This getter and the ones below read through to the repositories on every access. Nothing is
     * cached in this class, so repeated reads may return different data.
     */
    val cartItems: List<CartItem> get() = cartItemRepo.getAllItems()

    val couponCode: String? get() = globalCartImpl.getCouponCode()

    val couponId: String? get() = globalCartImpl.getCouponId()

    val globalCartType: CartType get() = globalCartImpl.globalCartType

    val liveCart: LiveData<List<CartItem>> get() = cartItemRepo.getCartItemsLiveData()

    val liveOthersCart get() = otherCartItemRepo.getLiveOthersCart()

    val livePndCart get() = pndCartItemRepo.livePndCartItems

    val othersCart: OthersCart? get() = globalCartImpl.othersCartItem

    val pndCart: PndCart? get() = globalCartImpl.pndCartItems

    val skuCartData: SkuCart? get() = globalCartImpl.skuCartItems

    val storeName: String? get() = globalCartImpl.skuCartItems?.skuCartItem?.storeName

    /**
     * Blocking read. Use `getTaskReferenceIdSuspend` from coroutines instead.
     */
    val taskReferenceId: String get() = globalCartImpl.taskReferenceId

    suspend fun getTaskReferenceIdSuspend(): String = globalCartImpl.getTaskReferenceIdSuspend()

    fun getIsCartFromMarketPlaceValue(): Boolean? = globalCartImpl.isCartOriginFromMarketPlaceValue

    fun removeGlobalCart() {
        globalCartImpl.deleteGlobalCart()
    }

    fun removeSkuCart() {
        globalCartImpl.deleteSkuCart()
    }
}
