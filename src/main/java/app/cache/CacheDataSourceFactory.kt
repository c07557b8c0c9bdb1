/*
 * Builds the data sources a player reads media through. Each one reads via the shared disk cache,
 * falling back to the upstream source, and is wrapped so that cache hits reach
 * cacheStatusListener.
 */
package app.cache

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class CacheDataSourceFactory(
    context: Context,
    private val upstreamFactory: DataSource.Factory,
    private val cacheStatusListener: CacheStatusListener
) :
    DataSource.Factory {
    /**
     * Comes from SimpleCacheProvider, so every factory in the process shares one cache instance.
     */
    val cache: Cache = SimpleCacheProvider.getOrCreateCache(context)
    /**
     * Built on first use and reused by every later createDataSource call, as is the file source
     * factory below.
     */
    private val cacheSinkFactory = lazy { CacheDataSink.Factory().setCache(cache) }
    private val fileSourceFactory = lazy { FileDataSource.Factory() }

    override fun createDataSource(): CacheStatusDataSource {
        // Each call gets a fresh upstream source; with FLAG_IGNORE_CACHE_ON_ERROR, later
        // open/read/close cycles bypass the cache after a cache-related error.
        return CacheStatusDataSource(
            CacheDataSource(
                cache,
                upstreamFactory.createDataSource(),
                getFileSourceFactory().createDataSource(),
                getCacheSinkFactory().createDataSink(),
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
            ), cacheStatusListener, cache
        )
    }

    fun getCacheSinkFactory() = cacheSinkFactory.value
    fun getFileSourceFactory() = fileSourceFactory.value
}
