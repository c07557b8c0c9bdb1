/*
 * Wraps one ItemsListFragment so its onSearchRecommendationLoadFailure can be passed as a
 * two-argument function value.
 */
package `in`.calteria.globalSearch.fragments


// Bound reference to ItemsListFragment.onSearchRecommendationLoadFailure.
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuSearchRecommendationLoadFailureReference(
    private val fragment: ItemsListFragment
) : Function2<Int, Map<String, String?>, Unit> {
    /**
     * Passes both arguments straight through without checking or copying them.
     */
    override fun invoke(p1: Int, p2: Map<String, String?>) = fragment.onSearchRecommendationLoadFailure(p1, p2)
}
