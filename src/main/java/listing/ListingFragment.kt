package listing

import com.calteria.fragments.AbstractCartFragment
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import io.reactivex.Observable
import io.reactivex.ObservableSource
import logging.AppLogger
import io.reactivex.functions.Action

class ListingFragment {
    object ProductItemNotNullCheck : (ProductItem) -> Unit {
        override fun invoke(productItem: ProductItem) { }
    }

    class CartItemAddAction(
        private val count: Int,
        private val product: ProductItem,
        private val fragment: AbstractCartFragment,
    ) : (CartItem) -> Unit {
        override fun invoke(cartItem: CartItem) {
            cartItem.count = count
            // Adds the latest variant's price onto the existing amount instead of recomputing it,
            // so amount 100 with price 40 becomes 140. A missing variant or price adds 0. A null
            // amount throws.
            cartItem.amount = cartItem.amount!! + (product.latestVariant?.price ?: 0)
            fragment.updateCartItem(cartItem, count, true)
        }
    }

    class CartItemQuantityAction(
        private val count: Int,
        private val fragment: AbstractCartFragment,
    ) : (CartItem) -> Unit {
        override fun invoke(cartItem: CartItem) {
            cartItem.count = count
            // Recomputes the amount from scratch, so count 3 at unitPrice 25 gives 75. This throws
            // if the count, the product or its unitPrice is null.
            cartItem.amount = cartItem.count!! * cartItem.product?.unitPrice!!
            fragment.updateCartItem(cartItem, count, false)
        }
    }

    object EmptyCallbackOne : () -> Unit {
        override fun invoke() { }
    }

    object EmptyCallbackTwo : () -> Unit {
        override fun invoke() { }
    }

    object VariantSelectorFactory : (()-> VariantSelectorBottomSheetHelper) {
        override fun invoke(): VariantSelectorBottomSheetHelper {
            return VariantSelectorBottomSheetHelper(ConfigPreferences)
        }
    }

    class ErrorCallbackAction(private val callback: () -> Unit) : (Throwable) -> Unit {
        /**
         * The throwable is ignored, so every error type triggers the same callback.
         */
        override fun invoke(e: Throwable) { callback.invoke() }
    }

    object PrintStackTraceAction : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { e.printStackTrace() }
    }

    class ErrorFallbackAction(private val callback: () -> Unit) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { callback.invoke() }
    }

    object LogErrorAction : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { AppLogger.e(e) }
    }

    object LogDzidErrorAction : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            AppLogger.e("dzid is null")
            AppLogger.e(e)
        }
    }

    class UpdatedTimeComparator : Comparator<CartItem> {
        /**
         * The arguments are swapped, so the newest timestamp sorts first. compareValues ranks null
         * below any value, so items without a timestamp end up last.
         */
        override fun compare(o1: CartItem, o2: CartItem) = compareValues(o2.updatedTimeStamp, o1.updatedTimeStamp)
    }

    // Lets one event through, then drops the rest until the one-second timer completes.
    class ThrottledTimerFunction(private val flag: Ref.BooleanRef) : (Int) -> ObservableSource<Long> {
        override fun invoke(p1: Int): ObservableSource<Long> {
            return if (!flag.element) {
                // The flag is set before the timer starts, so any call within that second gets the
                // empty source instead of a second timer.
                flag.element = true
                Observable.timer(1, TimeUnit.SECONDS).doOnComplete(ResetFlagRunnable(flag))
            } else {
                Observable.empty()
            }
        }
    }

    /**
     * Runs on timer completion and reopens the gate for the next event.
     */
    class ResetFlagRunnable(private val flag: Ref.BooleanRef) : Action {
        override fun run() { flag.element = false }
    }

    class ProductDetailsNavigator2(
        private val shouldForward: Boolean,
        private val fragment: ListingFragment,
    ) : (Pair<Int, ProductItem>) -> Unit {
        override fun invoke(it: Pair<Int, ProductItem>) {
            val product = it.second
            if (product.isPdpEnabled == true) {
                fragment.singleVariantCartItems[product.skuId]?.forEach { cartItem ->
                    cartItem.count
                }

                // requireContext throws on a detached fragment, so context is checked first. dzid
                // must be non-null because it is cast to String below.
                if (it.second.dzid != null && fragment.context != null) {
                    val context = fragment.requireContext()
                    val screenData = ProductDetailsScreenData.from(
                        product.skuId, it.second.dzid as String,
                        fragment.screen.cartContext?.storeScreenContext ?: StoreScreenContext(
                            it.second.discountOptions, null,
                            fragment.screen.taskSession.subTag, null, null, null, null,
                            null
                        ), product.latestVariant?.variantId, fragment.screen.taskSession,
                        if (fragment.screen.fromSearch) "store_search" else "browse",
                        Location(
                            fragment.screen.taskSession.selectedAddress.lat,
                            fragment.screen.taskSession.selectedAddress.lng
                        ), it.second.subTag,
                        false, it.second, searchString = fragment.searchKeyword, itemPosition = it.first
                    )
                    ProductDetailsActivity.startActivity(context, screenData)
                }
            }

            // Tracking runs whether or not the details screen was opened.
            if (shouldForward) {
                fragment.forwardTrackProduct(it)
            }
        }
    }
}
