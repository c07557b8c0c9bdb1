/*
 * Implements GlobalCartRepo on top of a Room database, using the global cart DAO plus the others,
 * pnd and item-count DAOs that the init block obtains. Most reads go straight to the DAOs, and
 * several nullable getters turn any exception into null after recording it. populateSkuCart runs
 * inside an Observable and decides whether an incoming SKU cart item starts a new cart or
 * refreshes the stored one. A new cart writes both the item and its GlobalCart row and clears the
 * coupon fields. The active cart type comes from checking the three count sources in a fixed
 * priority order.
 */
package `in`.calteria.globalCart

import androidx.lifecycle.LiveData
import app.cart2.CartItemCounter
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.othersCart.OthersCartDao
import `in`.calteria.globalCart.pndCart.PndCartDao
import `in`.calteria.globalCart.relations.OthersCart
import `in`.calteria.globalCart.relations.PndCart
import `in`.calteria.globalCart.relations.SkuCart
import `in`.calteria.globalCart.relations.SkuCartItemWithCartItems
import `in`.calteria.globalCart.skuCart.SkuCartItem
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import logging.AppLogger

class GlobalCartRepoImpl(calteriaRoomDatabase: CalteriaRoomDatabase) : GlobalCartRepo {
    private val globalCartDao: GlobalCartDao
    private val othersCartDao: OthersCartDao
    private val pndCartDao: PndCartDao
    private val cartDao: CartItemCounter

    /**
     * Returns false instead of throwing when clearing fails, so callers only get a flag while the
     * exception goes to AppLogger.
     */
    override fun deleteAllCartTables(): Boolean {
        return try {
            globalCartDao.deleteAllTables()
            true
        } catch (e: Exception) {
            AppLogger.e(e)
            false
        }
    }

    /**
     * A DAO failure is recorded and mapped to null, so a null result can mean either no row or a
     * failed read; the other nullable cart getters below follow the same pattern.
     */
    override val currentSkuCartItemsWithCartItems: SkuCartItemWithCartItems?
        get() {
            return try {
                globalCartDao.getSkuCartItemsWithCartItems()
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                null
            }
        }
    /**
     * Priority is OTHERS, then PND, then BUY. With an others count of 0, a pnd count of 2 and an
     * item count of 5, the result is PND. Each access queries the DAOs again, with nothing cached.
     */
    override val globalCartType: CartType
        get() = if (othersCartDao.getCount() > 0) {
            CartType.OTHERS
        } else if (pndCartDao.count > 0) {
            CartType.PND
        } else if (cartDao.count > 0) {
            CartType.BUY
        } else {
            CartType.EMPTY
        }
    override val othersCartItem: OthersCart?
        get() {
            return try {
                globalCartDao.getOthersCartItem()
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                null
            }
        }
    override val pndCartItems: PndCart?
        get() {
            return try {
                globalCartDao.getPndCartItems()
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                null
            }
        }
    override val skuCartItems: SkuCart?
        get() {
            return try {
                globalCartDao.getSkuCartItems()
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
                null
            }
        }

    /**
     * The work runs only when the Observable is subscribed, and again on each subscription. A
     * stored item with a different dzid, or no stored item, inserts a fresh cart. A stored item
     * with the same dzid is updated in place.
     */
    override fun populateSkuCart(skuCartItem: SkuCartItem, isDeleted: Boolean):
            Observable<Boolean> {
        return Observable.create { observableEmitter: ObservableEmitter<Boolean> ->
            try {
                val skuCartItemRx = globalCartDao.getSkuCartItemRx()
                // The item count is read before any write, so it reflects the cart as it was
                // before this call.
                val count = cartDao.count
                @Suppress("SENSELESS_COMPARISON")
                if (skuCartItemRx?.skuCartItem?.dzid != skuCartItem.dzid &&
                    isNotNull(skuCartItemRx?.skuCartItem)
                ) {
                    CrashlyticsLogger.info(
                        "GlobalCartRepoImpl - Got new cart context " +
                                "hence inserting this."
                    )
                    // A new cart context starts with the first and last added addresses both set
                    // to the session's selected address.
                    val finalCartItem = skuCartItem.copy(
                        firstCartItemAddedAddress =
                        skuCartItem.taskSession.selectedAddress,
                        lastCartItemAddedAddress =
                        skuCartItem.taskSession.selectedAddress
                    )
                    // isCartOriginMarketPlace is true unless the normalized funnelId contains
                    // "calteria_daily".
                    globalCartDao.populateSkuCartAndGlobalCartRX(
                        finalCartItem,
                        GlobalCart(
                            skuCartItem.cartId,
                            CartType.BUY.value,
                            CalteriaUtils.generateTaskId(),
                            isCartOriginMarketPlace = !AppHelpers.normalizeKey(
                                finalCartItem.taskSession.funnelId
                            )
                                .contains("calteria_daily")
                        )
                    )
                    // Runs after the new GlobalCart row is written, so its coupon id and code end
                    // up null.
                    updateCouponIdAndCode(null, null)
                } else if (isNotNull(skuCartItemRx?.skuCartItem) && skuCartItemRx?.skuCartItem?.dzid == skuCartItem.dzid) {
                    CrashlyticsLogger.info(
                        "GlobalCartRepoImpl - Got different cart " +
                                "context hence only updating certain fields."
                    )
                    // Keeps the stored row, including its cartId and addresses, and overwrites
                    // only the listed session and SKU fields with values from the incoming item.
                    var finalCartItem: SkuCartItem = skuCartItemRx!!.skuCartItem!!
                        .copy(
                            skuMetaString = skuCartItem.skuMetaString,
                            taskSession = skuCartItem.taskSession,
                            storeScreenContext = skuCartItem.storeScreenContext,
                            metaStringHash = skuCartItem.metaStringHash,
                            secondarySubtag = skuCartItem.secondarySubtag,
                            discountOptions = skuCartItem.discountOptions,
                            source = skuCartItem.source
                        )
                    val dropAddress = finalCartItem.taskSession.selectedAddress
                    // Addresses change only on deletion. When isDeleted is false, the stored first
                    // and last addresses stay as they were.
                    if (isDeleted) {
                        // With a count of 1, both addresses restart from the drop address and the
                        // coupons are cleared. With a count of 3, only the last address moves to
                        // the drop address.
                        if (count == 1) {
                            finalCartItem = finalCartItem.copy(
                                firstCartItemAddedAddress = finalCartItem.taskSession.selectedAddress,
                                lastCartItemAddedAddress = dropAddress
                            )
                            updateCouponIdAndCode(null, null)
                        } else {
                            finalCartItem =
                                finalCartItem.copy(lastCartItemAddedAddress = dropAddress)
                        }
                    }
                    // This branch writes only the SKU cart item. The GlobalCart row, its task id
                    // and its marketplace-origin flag are left untouched.
                    globalCartDao.updateSkuCartItem(finalCartItem)
                } else {
                    CrashlyticsLogger.info(
                        "GlobalCartRepoImpl - Got " +
                                "empty global cart hence inserting new."
                    )
                    // Reached when there is no stored SKU cart item, and does the same insert as
                    // the new-context branch.
                    val finalCartItem = skuCartItem.copy(
                        firstCartItemAddedAddress =
                        skuCartItem.taskSession.selectedAddress,
                        lastCartItemAddedAddress =
                        skuCartItem.taskSession.selectedAddress
                    )
                    globalCartDao.populateSkuCartAndGlobalCartRX(
                        finalCartItem,
                        GlobalCart(
                            skuCartItem.cartId,
                            CartType.BUY.value,
                            CalteriaUtils.generateTaskId(),
                            isCartOriginMarketPlace = !AppHelpers.normalizeKey(
                                finalCartItem.taskSession.funnelId
                            )
                                .contains("calteria_daily")
                        )
                    )
                    updateCouponIdAndCode(null, null)
                }
                // true is emitted only when every write above finished without throwing.
                observableEmitter.onNext(true)
            } catch (e: Exception) {
                observableEmitter.onError(e)
                observableEmitter.onComplete()
            } finally {
                observableEmitter.onComplete()
            }
        }
    }

    /**
     * Does nothing when no GlobalCart row exists. Otherwise it rewrites that row with both coupon
     * fields replaced, so passing nulls clears them.
     */
    override fun updateCouponIdAndCode(couponId: String?, couponCode: String?) {
        globalCartDao.getGlobalCart()?.let { globalCart ->
            globalCartDao.populateGlobalCartRx(
                globalCart.copy(
                    couponId = couponId,
                    couponCode = couponCode
                )
            )
        }
    }

    override fun updateSkuCartItem(updatedSkuCartItem: SkuCartItem) {
        globalCartDao.updateSkuCartItem(updatedSkuCartItem)
    }

    fun deleteGlobalCart() {
        globalCartDao.deleteGlobalCart()
    }

    fun deleteSkuCart() {
        globalCartDao.deleteSkuCart()
    }

    override fun getCouponCode(): String? {
        return globalCartDao.getCouponCode()
    }

    override fun getCouponId(): String? {
        return globalCartDao.getCouponId()
    }

    override val isCartOriginFromMarketPlaceValue: Boolean?
        get() = globalCartDao.getIsCartOriginFromMarketPlaceValue()

    override fun getLiveSkuCartItem(): LiveData<SkuCartItemWithCartItems> {
        return globalCartDao.getSkuLiveCartItem()
    }

    /**
     * When no id is stored, a generated id is returned but not written back, so the stored value
     * stays null.
     */
    override val taskReferenceId: String
        get() = globalCartDao.getTaskReferenceId() ?: CalteriaUtils.generateTaskId()


    /**
     * Same fallback as taskReferenceId, exposed as a suspend function for coroutine callers.
     */
    override suspend fun getTaskReferenceIdSuspend(): String {
        return globalCartDao.getTaskReferenceId() ?: CalteriaUtils.generateTaskId()
    }
    /**
     * Runs during construction, so all four DAOs are assigned before any member can be used.
     */
    init {
        globalCartDao = calteriaRoomDatabase.globalCartDao()
        othersCartDao = calteriaRoomDatabase.othersCartDao()
        pndCartDao = calteriaRoomDatabase.pndCartDao()
        cartDao = calteriaRoomDatabase.cartItemDao()
    }
}
