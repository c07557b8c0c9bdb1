/*
 * Event for a failed revamped recommendation fetch; the error may be null.
 */
package `in`.calteria.checkout.components

data class FetchRevampedRecommendationFailedEvent(val error: Throwable?) : CheckoutEvent
