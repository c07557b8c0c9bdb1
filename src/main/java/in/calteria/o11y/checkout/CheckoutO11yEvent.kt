package `in`.calteria.o11y.checkout

import `in`.calteria.o11y.O11yEvent

/**
 * Sealed, so when-expressions over checkout events can be exhaustive.
 */
sealed class CheckoutO11yEvent : O11yEvent
