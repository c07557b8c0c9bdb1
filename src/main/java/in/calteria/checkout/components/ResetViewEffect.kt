/*
 * Checkout effect, not an event, whose Unit field makes all its instances equal.
 */
package `in`.calteria.checkout.components

data class ResetViewEffect constructor(val resetView: Unit) : CheckoutEffect
