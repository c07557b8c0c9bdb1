/*
 * Wraps the widget list adapter for global search results, feeding paged lists into it and finding
 * header widgets among the current items. addItems puts the buffered pagingList in front of each
 * incoming page and submits it. clearAdapter empties the list and restores a shimmer loading
 * widget. Both lookups walk positions by index through getItemAt.
 */
package `in`.calteria.globalSearch.adapter

import com.calteria.user.R
import androidx.recyclerview.widget.DiffUtil
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import json.adapters.WidgetModel
import androidx.paging.PagedList
import home.recycling.RecycledPools
import widget.WidgetCallback
import home.widget.list.WidgetListAdapter

class GlobalSearchPagingAdapter<T : WidgetModel>(
    val callback: WidgetCallback,
    diffUtil: DiffUtil.ItemCallback<WidgetModel>,
    loadingWidget: WidgetModel,
    private val recyclerViewPoolFactory: RecycledPools?
) : WidgetListAdapter(callback, diffUtil, loadingWidget, recyclerViewPoolFactory) {

    private var pagingList: ArrayList<T> = arrayListOf()

    fun addItems(list: PagedList<T>) {
        list.addAll(0, pagingList)
        submitList(list as PagedList<WidgetModel>)
        pagingList.clear()

    }

    fun clearAdapter() {
        submitList(null)
        loadingWidget = ShimmerLoadingWidget(R.layout.w_shimmer_global_search, disabled = false)
    }

    /**
     * Scans positions 0 through itemCount - 2 and overwrites on every match, so the last matching
     * header wins: with matches at 2 and 5, position 5 is returned. Returns null if there is no
     * match.
     */
    fun getItemWith(dzid: String): HeaderWithProductGridRowXWidget? {
        var widgetModel: WidgetModel? = null
        (0 until itemCount - 1).forEach {
            val x = getItemAt(it)
            if (x is HeaderWithProductGridRowXWidget) {
                if (x.header.dzid == dzid) {
                    widgetModel = x
                }
            }

        }
        return widgetModel as HeaderWithProductGridRowXWidget?
    }

    fun getNextStoreHeaderItem(last: Int): HeaderWithProductGridRowXWidget? {
        // A negative start returns null; otherwise returns the first header at or after last,
        // never checking the final position.
        if (last >= 0) {
            (last until itemCount - 1).forEach {
                val x = getItemAt(it)
                if (x is HeaderWithProductGridRowXWidget) {
                    return x
                }

            }
        }
        return null
    }

    fun notifyItemChangedAtPosition(i: Int, model: WidgetModel) {
        notifyItemChanged(i, model)
    }
}
