package combo

import `in`.calteria.globalCart.skuCart.CartContext

/**
 * Cart state a screen model exposes to the combo flow: the store's cart context and whether the
 * combo bottom sheet is showing.
 */
interface CartItemAddListener {
    val cartContext: CartContext?

    fun getCurrentCartDzId(): String?

    fun needTriggerOnCartItemAdd(): Boolean

    fun getComboBottomSheetStatus(): Boolean

    fun updateComboBottomSheetStatus(status: Boolean): CartItemAddListener
}
