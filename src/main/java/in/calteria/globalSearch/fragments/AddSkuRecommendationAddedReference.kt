package `in`.calteria.globalSearch.fragments

import io.reactivex.functions.Function3
import `in`.core.checkout.model.RevampedRecommendation
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ItemsListFragment.onRecommendationAdded. */
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuRecommendationAddedReference(
    fragment: ItemsListFragment
) : FunctionReferenceImpl(3, fragment, ItemsListFragment::class.java, "onRecommendationAdded", "onRecommendationAdded(ILin/core/checkout/model/RevampedRecommendation;Ljava/lang/String;)V", 0),
  Function3<Int, RevampedRecommendation?, String, Unit> {
    /**
     * Casts the bound receiver back to ItemsListFragment; the recommendation may be null and is
     * passed through unchanged, as the descriptor declares.
     */
    override fun invoke(p1: Int, p2: RevampedRecommendation?, p3: String) = (receiver as ItemsListFragment).onRecommendationAdded(p1, p2, p3)
}
