/*
 * Forwards each data source call to a CacheDataSource. After each open, it checks the cache for a
 * span covering the requested range and reports a hit to the listener.
 */
package app.cache

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class CacheStatusDataSource(
    private val cacheDataSource: CacheDataSource,
    private val cacheStatusListener: CacheStatusListener,
    private val cache: Cache
) : DataSource {

    override fun open(dataSpec: DataSpec): Long {
        // Opening happens before the span check, and its result is returned unchanged on every
        // path.
        val bytesRead = cacheDataSource.open(dataSpec)

        // Specs without a cache key skip the check entirely.
        val key = dataSpec.key ?: return bytesRead
        val cachedSpans = cache.getCachedSpans(key)
        if (cachedSpans.isNotEmpty()) {
            for (span in cachedSpans) {
                // A hit needs a span that starts exactly at the requested position and is at least
                // as long; when the length is unset (-1), any span at that position counts.
                if (span.position == dataSpec.position && span.length >= dataSpec.length) {
                    // The listener is only ever called with true, at most once per open; a miss
                    // reports nothing.
                    cacheStatusListener.onCacheStatus(key, true)
                    break
                }
            }
        }
        return bytesRead
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return cacheDataSource.read(buffer, offset, length)
    }

    override fun getUri(): Uri? {
        return cacheDataSource.uri
    }

    override fun addTransferListener(transferListener: TransferListener) {
        // Transfer events are not forwarded to the wrapped source.
    }

    override fun close() {
        cacheDataSource.close()
    }
}
