/*
 * Checkout event carrying a maximum quantity as a single Int, compared by value.
 */
package `in`.calteria.checkout.components

data class SkuAddActionOverflowEvent(val maxQuantity: Int): CheckoutEvent
