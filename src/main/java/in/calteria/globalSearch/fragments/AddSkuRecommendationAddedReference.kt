package `in`.calteria.globalSearch.fragments

import `in`.core.checkout.model.RevampedRecommendation

/** Bound reference to ItemsListFragment.onRecommendationAdded. */
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuRecommendationAddedReference(
    private val fragment: ItemsListFragment
) : Function3<Int, RevampedRecommendation?, String, Unit> {
    /**
     * The recommendation may be null and is passed through unchanged.
     */
    override fun invoke(p1: Int, p2: RevampedRecommendation?, p3: String) = fragment.onRecommendationAdded(p1, p2, p3)
}
