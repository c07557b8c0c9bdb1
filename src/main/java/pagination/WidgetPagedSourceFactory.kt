package pagination

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import `in`.calteria.base.Result
import json.adapters.WidgetModel
import kotlinx.coroutines.runBlocking
import paging.helper.RequestHelper

/**
 * Builds the paged source of a widget list whose pages come from the network: page n (from 1) is
 * fetched with [performNetworkCall] (page number, page size), its response turned into widgets by
 * [getFilteredData], and a next page is asked for while [canLoadMore] says so.
 */
object WidgetPagedSourceFactory {

    private const val FIRST_PAGE = 1

    /**
     * With [loadMoreEnabled], the loads of the pages after the first show in the network state too
     * (the list's load-more row); without it only the first page's load does.
     */
    fun <T : Any> create(
        dataSource: WidgetDataSource,
        loadMoreEnabled: Boolean,
        canLoadMore: () -> Boolean,
        performNetworkCall: suspend (Int, Int) -> Result<T>,
        getFilteredData: (T) -> List<WidgetModel>
    ): DataSource<Int, WidgetModel> =
        WidgetPagedSource(dataSource, loadMoreEnabled, canLoadMore, performNetworkCall, getFilteredData)

    private class WidgetPagedSource<T : Any>(
        private val dataSource: WidgetDataSource,
        private val loadMoreEnabled: Boolean,
        private val canLoadMore: () -> Boolean,
        private val performNetworkCall: suspend (Int, Int) -> Result<T>,
        private val getFilteredData: (T) -> List<WidgetModel>
    ) : PageKeyedDataSource<Int, WidgetModel>() {

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, WidgetModel>
        ) {
            dataSource.requestHelper.request(RequestHelper.RequestType.INITIAL) { requestCallback ->
                val result = fetch(FIRST_PAGE, params.requestedLoadSize)
                if (result.status == Result.Status.SUCCESS) {
                    callback.onResult(pageItems(result), null, nextPage(FIRST_PAGE))
                    requestCallback.success()
                } else {
                    requestCallback.failure(result.throwable)
                }
            }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, WidgetModel>) {
            // Pages only grow forward from the first one.
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, WidgetModel>) {
            if (!canLoadMore()) {
                callback.onResult(emptyList(), null)
                return
            }
            if (loadMoreEnabled) {
                dataSource.requestHelper.request(RequestHelper.RequestType.AFTER) { requestCallback ->
                    val result = fetch(params.key, params.requestedLoadSize)
                    if (result.status == Result.Status.SUCCESS) {
                        callback.onResult(pageItems(result), nextPage(params.key))
                        requestCallback.success()
                    } else {
                        requestCallback.failure(result.throwable)
                    }
                }
            } else {
                // Paging already calls this off the main thread, so the page loads right here.
                val result = fetch(params.key, params.requestedLoadSize)
                if (result.status == Result.Status.SUCCESS) {
                    callback.onResult(pageItems(result), nextPage(params.key))
                }
            }
        }

        private fun fetch(page: Int, pageSize: Int): Result<T> =
            runBlocking { performNetworkCall(page, pageSize) }

        private fun pageItems(result: Result<T>): List<WidgetModel> =
            result.data?.let(getFilteredData).orEmpty()

        /**
         * Read after getFilteredData has taken in the page's response, which tells whether more
         * follow.
         */
        private fun nextPage(page: Int): Int? = if (canLoadMore()) page + 1 else null
    }
}
