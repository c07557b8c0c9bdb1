/*
 * Checkout event carrying an item count; equal counts make equal events.
 */
package `in`.calteria.checkout.components

data class UpdateCartSizeBeforePdpAdded(val noOfItems: Int): CheckoutEvent
