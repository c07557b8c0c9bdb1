/*
 * Turns a cart update into the next checkout step: a clear-cart popup when the updated cart has no
 * items, a final confirmation call when checkout should proceed, or plain completion otherwise.
 * Repeat-mode updates look only at cart items flagged isInRepeatMode. Other updates look at every
 * entry of next and also pass the first and last cart item dates held by the global cart database
 * wrapper. Each branch either emits one event or completes the stream.
 */
package `in`.calteria.checkout.components.effects

import com.calteria.pojo.cart.CartItem
import cart.CartUpdatedEffect
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.MakeFinalConfirmationCallEvent
import `in`.calteria.checkout.components.ShowClearCartEvent
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import io.reactivex.ObservableSource

class HandleCartItemsEffectHandler(
        private val checkoutExtras: CheckoutExtras,
        private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
) : (CartUpdatedEffect) -> ObservableSource<CheckoutEvent> {
    /**
     * Builds a new ObservableSource for each effect; the branch logic runs again on every
     * subscription.
     */
    override fun invoke(effect: CartUpdatedEffect): ObservableSource<CheckoutEvent> {
        return ObservableSource {
            // A null isInRepeatMode is treated like false and takes the non-repeat branch.
            if (effect.isInRepeatMode == true) {
                // Keeps only CartItem entries that are in repeat mode, so next can be non-empty
                // overall yet empty here. For example, two items with neither in repeat mode still
                // lead to the clear-cart popup.
                val next = effect.next?.filterIsInstance<CartItem>()?.filter { cartItem: CartItem -> cartItem.isInRepeatMode }
                var prev = effect.prev?.filterIsInstance<CartItem>()?.filter { cartItem: CartItem -> cartItem.isInRepeatMode }
                // Resets the count on the prev item objects themselves, for example 3 becomes 1,
                // before they go into ShowClearCartEvent.
                prev?.forEach { cartItem ->
                    cartItem.count = 1
                }
                if (next.isNullOrEmpty()) {
                    // show clear cart popup
                    it.onNext(ShowClearCartEvent(prev))
                } else {
                    // The final confirmation call needs both conditions: the combo bottom sheet
                    // was not shown and callCheckoutApi is set.
                    if (!effect.comboBottomSheetShown) {
                        if (effect.callCheckoutApi) {
                            it.onNext(MakeFinalConfirmationCallEvent(checkoutExtras.requestId))
                        } else {
                            it.onComplete()
                        }
                    } else {
                        it.onComplete()
                    }
                }
            } else {
                // Unlike the repeat branch, this checks the unfiltered next list, so any entry at
                // all counts as a non-empty cart.
                if (effect.next.isNullOrEmpty()) {
                    //clear cart
                    // show clear cart popup
                    var prev = effect.prev?.filterIsInstance<CartItem>()
                    // prev is null only when effect.prev is null; ShowClearCartEvent then receives
                    // null.
                    if (prev != null) {
                        prev.forEach { cartItem ->
                            cartItem.count = 1
                        }
                    }
                    it.onNext(ShowClearCartEvent(prev))
                } else {
                    // all good lets go to checkout API
                    if (!effect.comboBottomSheetShown) {
                        // The dates are read only on this path; if skuCartData or its skuCartItem
                        // is null, both dates are null.
                        val skuCartDataForPdpWidget = globalCartDatabaseWrapper.skuCartData
                        val firstCartItemDate = skuCartDataForPdpWidget?.skuCartItem?.firstCartItemAddedAddress
                        val lastCartItemDate = skuCartDataForPdpWidget?.skuCartItem?.lastCartItemAddedAddress
                        if (effect.callCheckoutApi) {
                            it.onNext(MakeFinalConfirmationCallEvent(checkoutExtras.requestId, firstCartItemDate, lastCartItemDate))
                        } else {
                            it.onComplete()
                        }
                    } else {
                        it.onComplete()
                    }
                }
            }
        }
    }
}
