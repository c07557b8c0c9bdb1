/*
 * Scroll listener for the home feed list that drives paging and view tracking. On every scroll
 * event it collects the visible positions and publishes them, with the accumulated viewed indexes
 * and nested-list positions, to an analytics subject. It then asks for the next page when the end
 * of the list is visible, no load is running and canLoadMore allows it. When scrolling stops, it
 * logs a page-scroll event for a newly passed last fully visible position. The two tracking
 * collections persist across scrolls until clearTrackedItemPositions resets them.
 */
package `in`.calteria.homepage.pagination

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calteria.activities.ChatApplication
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.getCompletelyVisibleRange

import `in`.calteria.homepage.components.CallApiEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.fragment.HomepageFragmentAnalytics

import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlin.ranges.IntRange

import io.reactivex.subjects.PublishSubject

import widget.AnalyticsMeta

class PaginationListener(
    private val layoutManager: LinearLayoutManager,
    private val analyticsMetaPublishSubject: PublishSubject<AnalyticsMeta>,
    val modelProvider: () -> HomeModel,
    val canLoadMore: () -> Boolean,
    val onLoadMoreItems: (CallApiEvent) -> Unit,
    val onLastItemPositionReached: (Int) -> Unit,
    val widgetsRecyclerView: RecyclerView?,
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val lastItemReachedProvider: () -> Int
) : RecyclerView.OnScrollListener() {
  /**
   * Every adapter position seen on screen so far; it grows on each scroll until cleared.
   */
  private val viewedWidgetIndexes: MutableSet<Int> = LinkedHashSet()
  /**
   * Last reported item position per nested widget, keyed by widget identifier and filled by
   * updateTrackedItemsInNestedRecyclerView.
   */
  private val widgetLastTrackedItemsPositions: MutableMap<Int, Int> = LinkedHashMap()

  fun clearTrackedItemPositions() {
    widgetLastTrackedItemsPositions.clear()
    viewedWidgetIndexes.clear()
  }

  /**
   * Requests the page after the model's current one, so pageNumber 2 gives a request for page 3,
   * tagged with the location state and the session id.
   */
  private fun loadMoreItems() {
    val isLocationEnabled = CalteriaUtils.isLocationEnabled()
    onLoadMoreItems(
        CallApiEvent(
            isLocationEnabled,
            pageNumber = modelProvider.invoke().pageNumber + 1,
            launchSessionId = ChatApplication.getSessionId(),
            platformReferenceId = ""
        )
    )
  }

  companion object {
    /**
     * Requires a non-null recyclerView whose layout manager is a LinearLayoutManager, otherwise
     * the cast throws.
     */
    fun newInstance(
        analyticsMetaPublishSubject: PublishSubject<AnalyticsMeta>,
        modelProvider: () -> HomeModel,
        canLoadMore: () -> Boolean,
        onLoadMoreItems: (CallApiEvent) -> Unit,
        onLastItemPositionReached: (Int) -> Unit,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        lastItemReachedProvider: () -> Int,
        recyclerView: RecyclerView?
    ) =
        PaginationListener(
            recyclerView?.layoutManager as LinearLayoutManager,
            analyticsMetaPublishSubject,
            modelProvider,
            canLoadMore,
            onLoadMoreItems = onLoadMoreItems,
            onLastItemPositionReached = onLastItemPositionReached,
            widgetsRecyclerView = recyclerView,
            lifecycleCoroutineScope = lifecycleCoroutineScope,
            lastItemReachedProvider = lastItemReachedProvider
        )
  }

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // The item count is passed as text, and is empty when there is no adapter.
      val itemCount = widgetsRecyclerView?.adapter?.itemCount?.toString() ?: ""
      // Logs and reports only when the last fully visible position passes the furthest one
      // recorded so far.
      widgetsRecyclerView?.let { rv ->
        rv.getCompletelyVisibleRange()?.lastCompletelyVisible
      }?.let { last ->
        if (last > lastItemReachedProvider.invoke()) {
          HomepageFragmentAnalytics.logPageScroll(
              itemCount,
              last,
              modelProvider.invoke(),
            lifecycleCoroutineScope
          )
          onLastItemPositionReached(last)
        }
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    val visibleItemCount = layoutManager.childCount
    val totalItemCount: Int = layoutManager.itemCount
    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
    val curentTrackedPositionSet = mutableSetOf<Int>()
    curentTrackedPositionSet.addAll(
        IntRange(
            layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()
        )
    )
    // Emitted before the current positions are merged into viewedWidgetIndexes.
    analyticsMetaPublishSubject.onNext(
        AnalyticsMeta(
            curentTrackedPositionSet,
            viewedWidgetIndexes,
            widgetLastTrackedItemsPositions
        )
    )
    viewedWidgetIndexes.addAll(curentTrackedPositionSet)
    if (!modelProvider.invoke().isLoading()) {
      val isPendingRemainingLoading = canLoadMore.invoke()
      if (isPendingRemainingLoading) {
        // Near-end check: 5 visible children from first position 15 with 20 items gives 20 >= 20,
        // so a page loads; a first position of -1 means nothing is laid out.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount &&
            firstVisibleItemPosition >= 0
        ) {
          loadMoreItems()
        }
      }
    }
  }

  fun updateTrackedItemsInNestedRecyclerView(widgetIdentifier: Int, itemPosition: Int) {
    widgetLastTrackedItemsPositions[widgetIdentifier] = itemPosition
  }
}
