/*
 * Wraps one ItemsListFragment so its onRecommendationRemoved can be handed around as a
 * two-argument function value.
 */
package `in`.calteria.globalSearch.fragments


/**
 * Targets the same onRecommendationRemoved method as AddSkuRecommendationRemovedReference.
 */
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class HandleSkuRemovalRecommendationRemovedReference(
    private val fragment: ItemsListFragment
) : Function2<Int, Map<String, String?>, Unit> {
    /**
     * Keeps no state beyond the fragment and forwards both arguments unchanged on each call.
     */
    override fun invoke(p1: Int, p2: Map<String, String?>) = fragment.onRecommendationRemoved(p1, p2)
}
