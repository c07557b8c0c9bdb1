/*
 * A private factory whose every call builds a new FilteredViewPool labelled "CustomPageActivity".
 * It registers seven search and collection layouts as view types, then hands applyMaxRecycledViews
 * one count per layout.
 */
package `in`.calteria.customPage

import com.calteria.user.R
import home.recycling.FilteredViewPool

private object CustomPageActivityRecyclerViewPool : () -> FilteredViewPool {
    override fun invoke() = FilteredViewPool("CustomPageActivity").apply {
        addViewType(R.layout.item_search_suggestion)
        addViewType(R.layout.item_search_preview)
        addViewType(R.layout.item_search_widget)
        addViewType(R.layout.item_search_widget_title)
        addViewType(R.layout.custom_page_collection_widget_layout)
        addViewType(R.layout.custom_page_item_layout_curated_collection)
        addViewType(R.layout.item_collection_related_store)
        // Each layout registered above appears here exactly once. A layout added as a view type
        // but left out of this list gets no count from this call. The search preview layout gets
        // the largest count, 20, and the search suggestion layout gets the smallest, 5.
        applyMaxRecycledViews(
                listOf(
                    R.layout.item_search_suggestion to 5,
                    R.layout.item_search_preview to 20,
                    R.layout.item_search_widget to 10,
                    R.layout.item_search_widget_title to 10,
                    R.layout.custom_page_collection_widget_layout to 10,
                    R.layout.custom_page_item_layout_curated_collection to 10,
                    R.layout.item_collection_related_store to 10
                )
        )
    }
}
