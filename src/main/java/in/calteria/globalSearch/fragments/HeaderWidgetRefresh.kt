package `in`.calteria.globalSearch.fragments

import androidx.paging.PagedList
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget

// Marks the header widget at `index` for a product refresh and notifies the adapter.
// Shared helper called from both call sites that need to force-update a widget.
internal fun refreshHeaderWidget(
    list: PagedList<*>,
    index: Int,
    host: ItemsListFragment
) {
  // Fails unless the item at index is a non-null HeaderWithProductGridRowXWidget.
  val targetWidget = list[index] as HeaderWithProductGridRowXWidget
  targetWidget.refreshProductItems = true
  // The flag is set first so the rebind sees it.
  with(host.pagingRVAdapter) { notifyItemChangedAtPosition(index, list[index] as HeaderWithProductGridRowXWidget) }
}
