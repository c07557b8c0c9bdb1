package `in`.calteria.o11y.checkout

import `in`.calteria.o11y.O11yEvent

/**
 * Base of the checkout events; each event is a single shared instance.
 */
abstract class CheckoutO11yEvent : O11yEvent
