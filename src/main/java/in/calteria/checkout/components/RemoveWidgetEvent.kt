/*
 * CheckoutEvent carrying a single Int position, and nothing here checks its range.
 */
package `in`.calteria.checkout.components

data class RemoveWidgetEvent(val position: Int):CheckoutEvent
