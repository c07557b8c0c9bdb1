/*
 * Event for a successful revamped recommendation fetch, whose data may still be null.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.RevampedRecommendation

data class FetchRevampedRecommendationSuccessEvent(val data: RevampedRecommendation?) : CheckoutEvent
