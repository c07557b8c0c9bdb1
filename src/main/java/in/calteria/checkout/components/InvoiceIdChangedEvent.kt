/*
 * Checkout event that carries a single request id string; data class equality compares only that
 * value.
 */
package `in`.calteria.checkout.components

data class InvoiceIdChangedEvent(val requestId: String) : CheckoutEvent
