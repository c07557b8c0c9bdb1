/*
 * Builds a RecycledPools that maps four list layouts to one shared FilteredViewPool. Nested lists
 * using these layouts can then reuse view holders from that pool.
 */
package `in`.calteria.globalSearch.fragments

import com.calteria.user.R
import home.recycling.FilteredViewPool
import home.recycling.RecycledPools

internal class RecyclerViewPoolFactory(
    private val recyclerViewPool: FilteredViewPool
) : () -> RecycledPools {
    /**
     * Each call creates a new RecycledPools, but every one of them wraps the same injected pool.
     */
    override fun invoke() =
        RecycledPools().apply {
            putViewPool(
                R.layout.carousel_product_line_item,
                recyclerViewPool
            )
            putViewPool(
                R.layout.group_adapter_header_with_product_grid_row_x_widget,
                recyclerViewPool
            )
            putViewPool(
                R.layout.group_adapter_label_widget,
                recyclerViewPool
            )
            putViewPool(
                R.layout.carousel_product_grid_item_x,
                recyclerViewPool
            )
        }
}
