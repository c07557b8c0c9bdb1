/*
 * A RecyclerView scroll listener that drives next-page loading and visibility analytics for a list
 * of widgets. On each scroll callback it reads visible positions from the LinearLayoutManager and
 * publishes them to analyticsMetaPublishSubject, along with the accumulated viewed indexes and the
 * positions reported by nested lists. It then asks for the next page when the end of the list is
 * in view and the model is not already loading. When scrolling settles, it reports any new
 * furthest fully visible position through listener and onLastItemPositionReached.
 * clearTrackedItemPositions resets the state that updateTrackedItemsInNestedRecyclerView and
 * onScrolled build up.
 */
package `in`.calteria.customPage.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calteria.utils.getCompletelyVisibleRange

import `in`.calteria.customPage.mobius.CallNextPageApiEvent

import io.reactivex.subjects.PublishSubject

import widget.AnalyticsMeta

class CustomPagePaginationListener(
  private val layoutManager: LinearLayoutManager?,
  private val analyticsMetaPublishSubject: PublishSubject<AnalyticsMeta>,
  val modelProvider: () -> PaginationModelInterface,
  val canLoadMore: () -> Boolean,
  val onLoadMoreItems: (CallNextPageApiEvent) -> Unit,
  val onLastItemPositionReached: (Int) -> Unit,
  val widgetsRecyclerView: RecyclerView?,
  val listener: PaginationListener,
  val lastItemReachedProvider: () -> Int,
) : RecyclerView.OnScrollListener() {

  /**
   * Widget positions seen on any earlier scroll callback; the set only grows until
   * clearTrackedItemPositions is called.
   */
  private val viewedWidgetIndexes: MutableSet<Int> = mutableSetOf()
  /**
   * Maps a widget index to the last tracked position inside that widget's own nested list; a new
   * report for the same index overwrites the old one.
   */
  private val widgetLastTrackedItemsPositions: MutableMap<Int, Int> = mutableMapOf()

  private fun loadMoreItems() {
    // Builds the request from the current model's nextPageRequest, so the caller that receives the
    // event through onLoadMoreItems decides how to send it.
    val event =
      CallNextPageApiEvent(request = modelProvider.invoke().nextPageRequest(listener.requestExtra))
    onLoadMoreItems.invoke(event)
  }

  fun clearTrackedItemPositions() {
    viewedWidgetIndexes.clear()
    widgetLastTrackedItemsPositions.clear()
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // The count is passed to logPageScroll as text, with a fallback when there is no view or
      // adapter.
      val totalItemCount = widgetsRecyclerView?.adapter?.itemCount?.toString() ?: ""
      val lastCompletelyVisibleItemPosition =
        widgetsRecyclerView?.getCompletelyVisibleRange()?.lastCompletelyVisible
      if (lastCompletelyVisibleItemPosition != null) {
        // Logs only when the position passes the furthest one recorded so far. For example, if the
        // provider returns 7 and position 9 is fully visible, the scroll is logged and 9 is
        // reported; if position 7 is fully visible, nothing happens.
        if (lastCompletelyVisibleItemPosition > lastItemReachedProvider.invoke()) {
          listener.logPageScroll(
            totalItemCount,
            lastCompletelyVisibleItemPosition,
            modelProvider.invoke()
          )
          onLastItemPositionReached.invoke(lastCompletelyVisibleItemPosition)
        }
      }
    }
  }

  fun updateTrackedItemsInNestedRecyclerView(widgetIndex: Int, lastTrackedPosition: Int) {
    widgetLastTrackedItemsPositions[widgetIndex] = lastTrackedPosition
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    val visibleItemCount: Int = layoutManager?.childCount ?: 0
    val totalItemCount: Int = layoutManager?.itemCount ?: 0
    val visibleItems: Int = layoutManager?.findFirstVisibleItemPosition() ?: 0
    // Builds the inclusive range of partly visible positions, so first 3 and last 6 give {3, 4, 5,
    // 6}.
    val visibleIndexes = mutableSetOf<Int>().apply {
      addAll(
        (layoutManager?.findFirstVisibleItemPosition() ?: 0)..
                (layoutManager?.findLastVisibleItemPosition() ?: 0)
      )
    }
    // The meta is published before this callback's indexes are added to viewedWidgetIndexes.
    analyticsMetaPublishSubject.onNext(
      AnalyticsMeta(
        visibleRangeOfWidgets = visibleIndexes,
        viewedWidgetIndexes = viewedWidgetIndexes,
        widgetsLastTrackedPositions = widgetLastTrackedItemsPositions
      )
    )
    viewedWidgetIndexes.addAll(visibleIndexes)
    // onScrolled fires many times during one fling, so the isLoading check keeps a page that is
    // already in flight from being requested again.
    val canLoadMore = !modelProvider.invoke().isLoading && canLoadMore.invoke()
    // With 5 attached children, first visible position 15 and 20 items in total, 5 + 15 >= 20, so
    // the end counts as reached.
    val noMoreWidgetsExist = (visibleItemCount + visibleItems) >= totalItemCount
    // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is visible,
    // and that case blocks loading.
    val shouldNextLoadPageApiBeCalled = visibleItems >= 0
    if (canLoadMore && noMoreWidgetsExist && shouldNextLoadPageApiBeCalled) {
      loadMoreItems()
    }
  }

  companion object {
    /**
     * layoutManager is taken from the view; if it is not a LinearLayoutManager it becomes null,
     * and the counts in onScrolled fall back to 0.
     */
    fun newInstance(
      analyticsMetaPublishSubject: PublishSubject<AnalyticsMeta>,
      modelProvider: () -> PaginationModelInterface,
      canLoadMore: () -> Boolean,
      onLoadMoreItems: (CallNextPageApiEvent) -> Unit,
      onLastItemPositionReached: (Int) -> Unit,
      analyticsListener: PaginationListener,
      lastItemReachedProvider: () -> Int,
      view: RecyclerView?,
    ): CustomPagePaginationListener {
      return CustomPagePaginationListener(
        layoutManager = view?.layoutManager as? LinearLayoutManager,
        analyticsMetaPublishSubject = analyticsMetaPublishSubject,
        modelProvider = modelProvider,
        canLoadMore = canLoadMore,
        onLoadMoreItems = onLoadMoreItems,
        onLastItemPositionReached = onLastItemPositionReached,
        listener = analyticsListener,
        lastItemReachedProvider = lastItemReachedProvider,
        widgetsRecyclerView = view
      )
    }
  }
}
