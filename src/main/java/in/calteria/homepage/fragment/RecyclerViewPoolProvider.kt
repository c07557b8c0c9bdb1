package `in`.calteria.homepage.fragment

import com.calteria.user.R
import home.recycling.FilteredViewPool
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object RecyclerViewPoolProvider : Lambda<FilteredViewPool>(0), Function0<FilteredViewPool> {
    override fun invoke(): FilteredViewPool {
        // Layout resource ids
        return FilteredViewPool("HomepageFragment").apply {
            // Seven view types are registered here, and the same seven appear in the caps list
            // below, so every registered type gets an explicit limit.
            addViewType(R.layout.grid_widget)
            addViewType(2131558586)
            addViewType(R.layout.store_grid_row_x_widget)
            addViewType(R.layout.store_grid_row_x_widget_2)
            addViewType(R.layout.container_shimmer)
            addViewType(2131558552)
            addViewType(2131559250)

            // Recycled views kept per layout: 2131558586 up to 20, R.layout.grid_widget only 5, the rest 10.
            applyMaxRecycledViews(
                listOf(
                    R.layout.grid_widget to 5,
                    2131558586 to 20,
                    R.layout.store_grid_row_x_widget to 10,
                    R.layout.store_grid_row_x_widget_2 to 10,
                    R.layout.container_shimmer to 10,
                    2131558552 to 10,
                    2131559250 to 10
                )
            )
        }
    }
}
