package `in`.calteria.homepage.fragment

import home.recycling.FilteredViewPool
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object RecyclerViewPoolProvider : Lambda<FilteredViewPool>(0), Function0<FilteredViewPool> {
    override fun invoke(): FilteredViewPool {
        // Layout resource ids
        return FilteredViewPool("HomepageFragment").apply {
            // Keys in the cap map below match this list of layout types.
            addViewType(2131558585)
            addViewType(2131558586)
            addViewType(2131558930)
            addViewType(2131558931)
            addViewType(2131558659)
            addViewType(2131558552)
            addViewType(2131559250)

            // Recycled views kept per layout: 2131558586 up to 20, 2131558585 only 5, the rest 10.
            applyMaxRecycledViews(
                listOf(
                    2131558585 to 5,
                    2131558586 to 20,
                    2131558930 to 10,
                    2131558931 to 10,
                    2131558659 to 10,
                    2131558552 to 10,
                    2131559250 to 10
                )
            )
        }
    }
}
