/*
 * Wraps a string-keyed response map in a CheckoutEvent that is compared by value.
 */
package `in`.calteria.checkout.components

data class CreateTaskSuccessEvent(val response: Map<String,Any>): CheckoutEvent
