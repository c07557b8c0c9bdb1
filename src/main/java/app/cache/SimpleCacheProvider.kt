/*
 * Hands out one SimpleCache for the process, kept in cacheInstance and created on the first call.
 */
package app.cache

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object SimpleCacheProvider {
    private var cacheInstance: SimpleCache? = null
    private const val cacheFolderName = "Videodownloads"

    fun getOrCreateCache(context: Context): SimpleCache {
        // Reusing the instance matters because SimpleCache locks its folder, so a second one on
        // the same directory fails; NoOpCacheEvictor never removes entries.
        return cacheInstance ?: SimpleCache(
            File(context.applicationContext.cacheDir, cacheFolderName),
            NoOpCacheEvictor(),
            ExoDatabaseProvider(context)
        ).also {
            cacheInstance = it
        }
    }

}
