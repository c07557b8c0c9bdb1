package `in`.calteria.globalSearch.fragments


// Bound reference to ItemsListFragment.setSeparatorVisibility.
@Suppress("RemoveRedundantCallsOfConversionMethods")
internal class AddSkuSeparatorVisibilityReference(
    private val fragment: ItemsListFragment
) : Function2<Int, Boolean, Unit> {
    /**
     * Forwards index and flag unchanged to the fragment bound at construction.
     */
    override fun invoke(p1: Int, p2: Boolean) = fragment.setSeparatorVisibility(p1, p2)
}
