package card

import `in`.core.checkout.model.RevampedRecommendation

/**
 * Called when a recommendation card has been put in the list: the position of the item it was
 * fetched for, the recommendation (null when there is none to show) and the id it was fetched
 * with.
 */
typealias CardPayAction = (position: Int, recommendation: RevampedRecommendation?, id: String) -> Unit
