/*
 * A private factory; each call builds a new FilteredViewPool, registers the product skeleton
 * layout as a view type and passes that layout a count of 30.
 */
package `in`.calteria.customPage

import com.calteria.user.R
import home.recycling.FilteredViewPool

private object CustomPageActivityProductCollectionRecyclerViewPool : () -> FilteredViewPool {
    override fun invoke() = FilteredViewPool("CustomPageActivity_PRODUCT_COLLECTION").apply {
        addViewType(R.layout.item_product_skeleton)
        applyMaxRecycledViews(
                listOf(
                    R.layout.item_product_skeleton to 30
                )
        )
    }
}
