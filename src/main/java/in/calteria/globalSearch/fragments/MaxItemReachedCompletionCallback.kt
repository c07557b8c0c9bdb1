package `in`.calteria.globalSearch.fragments

import com.calteria.pojo.cart.CartItem

// Forwards the cart item to the given completion callback.
internal class MaxItemReachedCompletionCallback(
  private val onComplete: Function1<CartItem, Unit>,
) : Function1<CartItem, Unit> {
  /**
   * Returns whatever onComplete returns; exceptions from it reach the caller.
   */
  override fun invoke(cartItem: CartItem) = onComplete(cartItem)
}
