/*
 * Checkout effect that carries a single Int, maxQuantity; equality and copy work on that field
 * alone.
 */
package `in`.calteria.checkout.components

data class ShowSkuOverflowEffect(val maxQuantity: Int) : CheckoutEffect
