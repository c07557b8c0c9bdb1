/*
 * Event for a failed recommendation fetch; the error it carries may be null.
 */
package `in`.calteria.checkout.components

data class FetchRecommendationFailedEvent(val error: Throwable?) : CheckoutEvent
