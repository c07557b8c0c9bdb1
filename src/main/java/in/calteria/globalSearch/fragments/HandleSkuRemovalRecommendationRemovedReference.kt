package `in`.calteria.globalSearch.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Targets the same onRecommendationRemoved method as AddSkuRecommendationRemovedReference, with
 * the same arity and descriptor.
 */
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class HandleSkuRemovalRecommendationRemovedReference(
    fragment: ItemsListFragment
) : FunctionReferenceImpl(2, fragment, ItemsListFragment::class.java, "onRecommendationRemoved", "onRecommendationRemoved(ILjava/util/Map;)V", 0), Function2<Int, Map<String, String>, Unit> {
    override fun invoke(p1: Int, p2: Map<String, String>) = (receiver as ItemsListFragment).onRecommendationRemoved(p1, p2)
}
