package `in`.calteria.globalSearch.fragments

// Posts a refresh of the header widget at `index` onto the bound view,
// if the adapter has a current list and the binding is available.
internal fun ItemsListFragment.refreshMaxItemWidgetAt(index: Int) {
  val currentList = pagingRVAdapter.currentList ?: return
  // Does nothing without a binding; the refresh runs later on the UI thread.
  binding?.itemList?.post { refreshHeaderWidget(currentList, index, this) }
}
