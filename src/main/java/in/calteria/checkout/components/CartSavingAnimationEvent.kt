/*
 * Checkout event whose single flag says whether the cart-saving animation shows.
 */
package `in`.calteria.checkout.components

data class CartSavingAnimationEvent(val showAnimation: Boolean) : CheckoutEvent
