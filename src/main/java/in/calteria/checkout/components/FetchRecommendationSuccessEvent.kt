/*
 * Event carrying non-null recommendation tab list data for a successful fetch.
 */
package `in`.calteria.checkout.components

import `in`.core.checkout.model.RecommendationTabListData

data class FetchRecommendationSuccessEvent(val data: RecommendationTabListData) : CheckoutEvent
