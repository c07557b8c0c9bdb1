/*
 * Carries a nullable instruction string as a CheckoutEvent, so both null and empty text are
 * accepted.
 */
package `in`.calteria.checkout.components

data class UpdateSpecialInstruction(val instruction: String?) : CheckoutEvent
