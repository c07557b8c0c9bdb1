package `in`.calteria.globalSearch.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ItemsListFragment.onSearchRecommendationLoadFailure.
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuSearchRecommendationLoadFailureReference(
    fragment: ItemsListFragment
) : FunctionReferenceImpl(2, fragment, ItemsListFragment::class.java, "onSearchRecommendationLoadFailure", "onSearchRecommendationLoadFailure(ILjava/util/Map;)V", 0), Function2<Int, Map<String, String>, Unit> {
    /**
     * Passes index and map straight to onSearchRecommendationLoadFailure on the bound fragment;
     * nothing is caught, so its exceptions reach the caller.
     */
    override fun invoke(p1: Int, p2: Map<String, String>) = (receiver as ItemsListFragment).onSearchRecommendationLoadFailure(p1, p2)
}
