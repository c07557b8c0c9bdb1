/*
 * Carries a single Boolean for snooze consent as a CheckoutEvent.
 */
package `in`.calteria.checkout.components

data class UpdateSnoozeConsent(val isSnoozeConsentProvided: Boolean) : CheckoutEvent
