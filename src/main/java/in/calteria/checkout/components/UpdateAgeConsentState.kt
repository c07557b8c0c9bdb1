/*
 * Checkout event carrying one flag for whether age consent is given.
 */
package `in`.calteria.checkout.components

data class UpdateAgeConsentState(val isAgeConsentProvided: Boolean) : CheckoutEvent
