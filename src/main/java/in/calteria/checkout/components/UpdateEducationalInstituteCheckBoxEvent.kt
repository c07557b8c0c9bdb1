/*
 * Checkout event carrying a single checkbox flag, compared by value.
 */
package `in`.calteria.checkout.components

data class UpdateEducationalInstituteCheckBoxEvent(val checkBoxEnabled: Boolean) : CheckoutEvent
