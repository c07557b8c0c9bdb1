/*
 * Handles scroll events from the items list. For event code 6 it logs a page-scroll analytics
 * event, but only when the last fully visible position is deeper than the fragment's
 * lastItemReachedPosition, and it then raises that marker. On every event, whatever its code, it
 * finds the next store header from the first fully visible position. It then pushes that header's
 * dzid into the fragment's storeVisibilityObservable.
 */
package `in`.calteria.globalSearch.fragments

import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.Analytics
import com.calteria.utils.getCompletelyVisibleRange
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.globalSearch.data.SearchTabType
import `in`.calteria.home.utils.addValueNullable
import widget.AnimatorObserver

internal class ScrollPositionListener(
    private val recyclerView: RecyclerView,
    private val fragment: ItemsListFragment
) : Function1<Int?, Unit> {
    override fun invoke(scrollEvent: Int?) {
        if (scrollEvent == 6) {
            // With no adapter attached, the widget count is reported as an empty string.
            val count = recyclerView.adapter?.itemCount?.toString().orEmpty()
            val lastRange = recyclerView.getCompletelyVisibleRange().lastCompletelyVisible
            // For example, with a marker of 10 and a last fully visible item at 14, the event is
            // logged with "total_no_of_widget_viewed" set to "14". Scrolling back to 12 afterwards
            // logs nothing.
            if (lastRange > fragment.lastItemReachedPosition) {
                val data = fragment.screenData
                val callback = fragment.fragmentCallback
                // The active flag is "1" only while the ITEM search tab is active.
                val activeCallback =
                    if (callback.isFragmentActive(SearchTabType.ITEM)) "1" else "0"
                // The funnel id, active flag and fragment eventMeta are gathered here and then
                // merged into the main event map.
                val idMap = mapOf(
                    "funnel_id" to data.taskSession.funnelId,
                    "is_active" to activeCallback
                ).addValueNullable(fragment.eventMeta)
                Analytics.logEvent(
                    AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                    mapOf(
                        "store_dzid" to fragment.dzIdForDDSearch,
                        "source_page" to data.source,
                        "landing_page" to data.pageId,
                        "server_hashKey" to fragment.eventMeta?.get("server_hashKey"),
                        "total_no_of_widget" to count,
                        "total_no_of_widget_viewed" to lastRange.toString(),
                        "widget_rank" to "-1",
                        "scroll_direction" to "top_to_bottom",
                        "area_id" to data.taskSession.selectedAddress.areaId.toString(),
                        "city_id" to data.taskSession.selectedAddress.cityId.toString(),
                        "cat_page_name" to data.category,
                        "sub_cat_page_name" to data.subCategory
                    ).addValueNullable(idMap)
                )
                // The marker moves only after a log, so each new depth is reported once.
                fragment.lastItemReachedPosition = lastRange
            }
        }

        // The range is read again here because this part runs for every event code.
        val completelyVisibleRange = recyclerView.getCompletelyVisibleRange()
        val firstCompletelyVisibleItemPosition =
            completelyVisibleRange.firstCompletelyVisible

        val nextStoreHeaderItem =
            fragment.pagingRVAdapter.getNextStoreHeaderItem(
                firstCompletelyVisibleItemPosition
            )
        // No header after that position means nothing is emitted.
        nextStoreHeaderItem?.let {
            fragment.storeVisibilityObservable.onNext(
                AnimatorObserver(it.header.dzid)
            )
        }
    }
}
