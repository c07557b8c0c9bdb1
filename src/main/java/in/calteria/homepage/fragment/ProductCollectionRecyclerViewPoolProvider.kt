/*
 * Builds a new FilteredViewPool for product collections on each call, with one view type whose
 * recycled views are capped at 30.
 */
package `in`.calteria.homepage.fragment

import home.recycling.FilteredViewPool
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object ProductCollectionRecyclerViewPoolProvider :
    Lambda<FilteredViewPool>(0), Function0<FilteredViewPool> {
  // Layout resource id
  override fun invoke(): FilteredViewPool = FilteredViewPool("HomepageFragment_PRODUCT_COLLECTION")
      .apply {
        addViewType(2131558947)
        applyMaxRecycledViews(listOf(2131558947 to 30))
      }
}
