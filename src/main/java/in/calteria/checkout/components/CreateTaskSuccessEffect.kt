/*
 * Wraps a string-keyed response map in a CheckoutEffect that is compared by value.
 */
package `in`.calteria.checkout.components

data class CreateTaskSuccessEffect(val response: Map<String,Any>): CheckoutEffect
