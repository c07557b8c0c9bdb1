package home.widget.list

import action.CardPayAction
import app.paging.c_2
import app.paging.v_2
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
) : c_2.c_3() {

    /**
     * One data source backs both the live paged list and every source that b() builds.
     */
    private val dataSource = WidgetDataSource(ioExecutor)

    private val livePagedList = WidgetLivePagedList.build(dataSource)

    fun pagedList() = livePagedList

    /**
     * Each call builds from the same dataSource and callbacks.
     */
    override fun b(): c_2 {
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
         * Defaults are 20 initial, 4 prefetch and placeholders on; the 10 passed to d is fixed and
         * callers cannot set it.
         */
        fun createPagedListConfig(
            initialSize: Int = 20,
            prefetchSize: Int = 4,
            enablePlaceholders: Boolean = true
        ): v_2.d_2 {
            return v_2.d_2.a_2()
                .c(initialSize)
                .d(10)
                .e(prefetchSize)
                .b(enablePlaceholders)
                .a()
        }
    }
}
