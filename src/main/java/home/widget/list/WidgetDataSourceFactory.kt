package home.widget.list

import action.CardPayAction
import androidx.paging.DataSource
import androidx.paging.PagedList
import json.adapters.WidgetModel
import pagination.WidgetDataSource
import pagination.WidgetLivePagedList
import pagination.WidgetPagedSourceFactory
import java.util.concurrent.Executor

class WidgetDataSourceFactory(
    private val ioExecutor: Executor,
    private val loadMoreEnabled: Boolean = false,
    private val canLoadMore: () -> Boolean,
    private val performNetworkCall: CardPayAction,
    private val getFilteredData: (Any?) -> Any?
) : DataSource.Factory<Int, WidgetModel>() {

    /**
     * One data source backs both the live paged list and every source that create() builds.
     */
    private val dataSource = WidgetDataSource(ioExecutor)

    private val livePagedList = WidgetLivePagedList.build(dataSource)

    fun pagedList() = livePagedList

    /**
     * Each call builds from the same dataSource and callbacks.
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
         * Defaults are 20 initial, 4 prefetch and placeholders on; the 10 passed to setPageSize is
         * fixed and callers cannot set it.
         */
        fun createPagedListConfig(
            initialSize: Int = 20,
            prefetchSize: Int = 4,
            enablePlaceholders: Boolean = true
        ): PagedList.Config {
            return PagedList.Config.Builder()
                .setInitialLoadSizeHint(initialSize)
                .setPageSize(10)
                .setPrefetchDistance(prefetchSize)
                .setEnablePlaceholders(enablePlaceholders)
                .build()
        }
    }
}
