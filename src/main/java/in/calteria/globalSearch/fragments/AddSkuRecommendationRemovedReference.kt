package `in`.calteria.globalSearch.fragments


// Bound reference to ItemsListFragment.onRecommendationRemoved.
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuRecommendationRemovedReference(
    private val fragment: ItemsListFragment
) : Function2<Int, Map<String, String?>, Unit> {
    /**
     * Forwards index and map unchanged to the fragment bound at construction.
     */
    override fun invoke(p1: Int, p2: Map<String, String?>) = fragment.onRecommendationRemoved(p1, p2)
}
