/*
 * Each call wraps the given cart item in a CartItemUpdateEvent and hands it to the fragment's
 * postEvent.
 */
package `in`.calteria.globalSearch

import com.calteria.pojo.cart.CartItem
import cart.CartItemUpdateEvent

/** Lambda function to post CartItemUpdateEvent */
internal class CartItemUpdateLambda(
    private val fragment: RevampedGlobalSearchFragment
) : Function1<CartItem, Unit> {
    override fun invoke(cartItem: CartItem) {
        fragment.postEvent(CartItemUpdateEvent(cartItem))
    }
}
