/*
 * Serves the backing store's items to the paging library. loadInitial returns the whole current
 * snapshot as one page, and loadAfter slices later pages as key times requested size. Constructing
 * an instance makes it the store's single invalidate listener, so each store mutation invalidates
 * the newest source, and the factory then replaces it.
 */
package paging.inmemory

import androidx.paging.PageKeyedDataSource
import `in`.calteria.extensions.isNotNullAndNotEmpty
import kotlin.math.min

class InMemoryPositionalDataSource(
    private val dataSource: InMemoryBackingDS) : PageKeyedDataSource<Int, Any?>() {

    init {
        dataSource.invalidateListener = object : InvalidateListener {
            override fun invalidated() {
                invalidate()
            }
        }
    }

    /**
     * Earlier pages are never delivered.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any?>) {}
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any?>) {
        val count = dataSource.snapshot().size
        if (count == 0){
            // An empty store yields an empty page with both page keys set to 0.
            callback.onResult(emptyList(), 0, 0)
            return
        }
        val items = loadItems(0, count)
        if (items != null) {
            // All items arrive at once, so with page 1 the next key is 2.
            callback.onResult(items, null, dataSource.page + 1)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any?>) {
        if (dataSource.isActive) {
            dataSource.page = params.key
            // For example, key 2 with requested size 20 reads indexes 40 until 60, sets page to 2
            // and passes 3 as the next key.
            val to = (dataSource.page + 1) * params.requestedLoadSize
            val items = loadItems(params.key * params.requestedLoadSize, to)
            if (items != null) {
                callback.onResult(items, dataSource.page + 1)
            }
        }
    }

    // Returns null when nothing was found and the backing data set is inactive.
    private fun loadItems(from: Int, to: Int): List<Any?>? {
        val snapshot = dataSource.snapshot()
        val paginatedItems = mutableListOf<Any?>()
        // The end index is clamped to the snapshot size, so a start index past the end gives an
        // empty list.
        if (snapshot.isNotNullAndNotEmpty()) {
            (from until min(to, snapshot.size)).forEach { index ->
                paginatedItems.add(snapshot[index])
            }
        }

        return if (paginatedItems.isNotEmpty() || dataSource.isActive) {
            paginatedItems
        } else {
            null
        }
    }


}
