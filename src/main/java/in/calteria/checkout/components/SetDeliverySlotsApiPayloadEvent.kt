/*
 * Checkout event carrying a nullable delivery slots payload string, compared by value.
 */
package `in`.calteria.checkout.components

data class SetDeliverySlotsApiPayloadEvent constructor(val payload: String?) : CheckoutEvent
