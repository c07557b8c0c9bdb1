/*
 * Checkout event pairing a consent flag with its own requestId field, since it does not extend
 * BaseApiCallEvent.
 */
package `in`.calteria.checkout.components

data class UpdateEducationalInstituteConsentEvent(
    val consentProvided: Boolean,
    val requestId: String
) : CheckoutEvent
