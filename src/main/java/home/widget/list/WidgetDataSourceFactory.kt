/*
 * Supplies paged WidgetModel data to the Paging library. A single WidgetDataSource, created with
 * the IO executor, backs both the live paged list from pagedList() and each DataSource that
 * create() builds through WidgetPagedSourceFactory. The load-more check, the two-Int network call
 * and the filter lambda are forwarded unchanged. The companion builds the PagedList.Config for
 * these lists.
 */
package home.widget.list

import androidx.paging.DataSource
import androidx.paging.PagedList
import `in`.calteria.base.Result
import json.adapters.WidgetModel
import pagination.WidgetDataSource
import pagination.WidgetLivePagedList
import pagination.WidgetPagedSourceFactory
import java.util.concurrent.Executor

class WidgetDataSourceFactory<T : Any>(
    private val ioExecutor: Executor,
    private val loadMoreEnabled: Boolean = false,
    private val canLoadMore: () -> Boolean,
    private val performNetworkCall: suspend (Int, Int) -> Result<T>,
    private val getFilteredData: (T) -> List<WidgetModel>
) : DataSource.Factory<Int, WidgetModel>() {

    /**
     * One data source backs both the live paged list and every source that create() builds.
     */
    private val dataSource = WidgetDataSource(ioExecutor)

    /**
     * Built once at construction, so every pagedList() call returns the same instance.
     */
    private val livePagedList = WidgetLivePagedList.build(dataSource)

    fun pagedList() = livePagedList

    /**
     * Paging calls this whenever it needs a new source. Each call gets the same shared dataSource
     * and the same caller lambdas.
     */
    override fun create(): DataSource<Int, WidgetModel> {
        return WidgetPagedSourceFactory.create(
            dataSource,
            loadMoreEnabled,
            canLoadMore,
            performNetworkCall,
            getFilteredData
        )
    }

    companion object {
        /**
         * Defaults are 20 initial, 4 prefetch, placeholders on and pages of 10.
         */
        fun createPagedListConfig(
            initialSize: Int = 20,
            prefetchSize: Int = 4,
            enablePlaceholders: Boolean = true,
            pageSize: Int = 10
        ): PagedList.Config {
            // The prefetch distance is the number of items from the edge of loaded data at which
            // the next load starts; with the defaults, loading starts 4 items before the end.
            return PagedList.Config.Builder()
                .setInitialLoadSizeHint(initialSize)
                .setPageSize(pageSize)
                .setPrefetchDistance(prefetchSize)
                .setEnablePlaceholders(enablePlaceholders)
                .build()
        }
    }
}
