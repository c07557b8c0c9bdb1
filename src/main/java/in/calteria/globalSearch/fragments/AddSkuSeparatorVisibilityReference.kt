package `in`.calteria.globalSearch.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ItemsListFragment.setSeparatorVisibility.
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuSeparatorVisibilityReference(
    fragment: ItemsListFragment
) : FunctionReferenceImpl(2, fragment, ItemsListFragment::class.java, "setSeparatorVisibility", "setSeparatorVisibility(IZ)V", 0), Function2<Int, Boolean, Unit> {
    /**
     * Casts the bound receiver back to ItemsListFragment; arity 2 and the descriptor must match
     * setSeparatorVisibility.
     */
    override fun invoke(p1: Int, p2: Boolean) = (receiver as ItemsListFragment).setSeparatorVisibility(p1, p2)
}
