/*
 * Event object whose flag reports that the cart was cleared, defaulting true.
 */
package app.cart.event

data class CartClearedEvent(
  val cartCleared: Boolean = true
)
