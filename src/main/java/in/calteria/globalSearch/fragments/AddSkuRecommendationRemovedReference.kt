package `in`.calteria.globalSearch.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ItemsListFragment.onRecommendationRemoved.
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuRecommendationRemovedReference(
    fragment: ItemsListFragment
) : FunctionReferenceImpl(2, fragment, ItemsListFragment::class.java, "onRecommendationRemoved", "onRecommendationRemoved(ILjava/util/Map;)V", 0), Function2<Int, Map<String, String>, Unit> {
    /**
     * Forwards index and map unchanged to the fragment bound at construction; the name and
     * descriptor above must name this method.
     */
    override fun invoke(p1: Int, p2: Map<String, String>) = (receiver as ItemsListFragment).onRecommendationRemoved(p1, p2)
}
