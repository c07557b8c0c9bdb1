package app.paging

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import json.adapters.WidgetModel

/**
 * Holds the live paged list of widgets built from [factory] with [config]. The list is built on
 * first use, so a boundary callback set before that is part of it; every read gives the same list.
 */
class LivePagedListHolder(
    private val factory: DataSource.Factory<Int, *>,
    private val config: PagedList.Config
) {

    private var boundaryCallback: PagedList.BoundaryCallback<*>? = null

    @Suppress("UNCHECKED_CAST")
    val pagedList: LiveData<PagedList<WidgetModel>> by lazy(LazyThreadSafetyMode.NONE) {
        LivePagedListBuilder(factory as DataSource.Factory<Int, WidgetModel>, config)
            .setBoundaryCallback(boundaryCallback as PagedList.BoundaryCallback<WidgetModel>?)
            .build()
    }

    /** Must be called before the list is first read. */
    fun setBoundaryCallback(callback: PagedList.BoundaryCallback<*>) {
        boundaryCallback = callback
    }

    fun build(): LiveData<PagedList<WidgetModel>> = pagedList

    fun liveData(): LiveData<PagedList<WidgetModel>> = pagedList
}
