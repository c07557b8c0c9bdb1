/*
 * Builds a new InMemoryPositionalDataSource over the same backing store whenever paging requests
 * one, and remembers the newest in currentSource.
 */
package paging.inmemory

import androidx.paging.DataSource

class InMemoryDataSourceFactory(
    private val dataSource: InMemoryBackingDS) : DataSource.Factory<Int, Any?>() {

    var currentSource: InMemoryPositionalDataSource = InMemoryPositionalDataSource(dataSource)

    override fun create(): DataSource<Int, Any?> {
        currentSource = InMemoryPositionalDataSource(dataSource)
        return currentSource
    }
}
