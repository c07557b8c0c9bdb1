/*
 * Supplies ExoPlayer-backed video players keyed by media id and keeps them in a bounded LRU cache
 * for reuse. sourceFor only looks up, while sourceForUri builds and stores a player on a miss. All
 * players share one track selector, load control and bandwidth meter, and read through a caching
 * or a plain data source factory chosen by cacheEnabled. On lifecycle destroy the cache is
 * emptied, which releases every player.
 */
package com.calteria.multimediamodule.video.factory

import android.content.Context
import android.util.LruCache
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.cache.CacheDataSourceFactory
import app.cache.PlayerFactory
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.media.NetworkBandwidthMeter
import app.media.MediaSourceProvider
import app.video.ExoPlayerController
import app.video.VideoPlayer

class VideoFactory(
    private val id: Int,
    private val context: Context,
    lifecycle: Lifecycle,
    private val cacheEnabled: Boolean = true
) : DefaultLifecycleObserver, MediaSourceProvider {

    private val playerFactory by lazy(PlayerFactoryProvider)
    private val cachedDataSourceFactory by lazy { CacheDataSourceFactory(context, defaultDataSourceFactory, playerFactory) }
    private val defaultDataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(
            context,
            "Acme-User-Android/" + context.packageManager.getPackageInfo(context.packageName, 0).versionName
        )
    }
    private val trackSelector by lazy {
        DefaultTrackSelector(
            context,
            AdaptiveTrackSelection.Factory(
                0, 10_000, 1_000, 1F
            )
        )
    }
    private val bandwidthMeter by lazy { NetworkBandwidthMeter(context) }
    private val loadControl: DefaultLoadControl by lazy(LoadControlProvider)

    init {
        lifecycle.addObserver(this)
    }

    /**
     * LruCache rejects a size of zero or less, so id must be at least 1; each entry counts as 1,
     * so id=3 keeps three players and a fourth put evicts the least recently used one.
     */
    private val playerCache: PlayerCache = PlayerCache(id)

    override fun sourceFor(id: String): VideoPlayer? = playerCache[id]
    override fun sourceForUri(id: String): VideoPlayer? = sourceFor(id) ?: run {
        val player = createPlayer(id)
        playerCache.put(id, player)
        player
    }

    /**
     * The result is not cached here, so nothing in this class releases a player made by a direct
     * call.
     */
    fun createPlayer(id: String): ExoPlayerController {
        val player = SimpleExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build()
        val factory = if (cacheEnabled) {
            cachedDataSourceFactory
        } else {
            defaultDataSourceFactory
        }

        // The check is passed as a lambda, not a value; when cacheEnabled is false, && stops
        // before playerFactory, so this call never creates its lazy instance.
        return ExoPlayerController(player, factory, { cacheEnabled && playerFactory.isAllowed(id) })
    }

    override fun dataSourceFactory(): DataSource.Factory = if (cacheEnabled) {
        cachedDataSourceFactory
    } else {
        defaultDataSourceFactory
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releaseAll()
    }

    fun releaseAll() {
        playerCache.evictAll()
    }

    // Releases the underlying player of every entry that leaves the cache
    private class PlayerCache(
        maxSize: Int
    ) : LruCache<String, ExoPlayerController>(maxSize) {
        /**
         * LruCache calls this on capacity eviction, on remove, on evictAll and on put over an
         * existing key, so a player replaced under the same id is released too.
         */
        override fun entryRemoved(
            evicted: Boolean,
            key: String?,
            oldValue: ExoPlayerController?,
            newValue: ExoPlayerController?
        ) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            if (oldValue != null) {
                oldValue.player.release()
            }
        }
    }

    private object PlayerFactoryProvider : () -> PlayerFactory {
        override fun invoke(): PlayerFactory = PlayerFactory()
    }

    private object LoadControlProvider : () -> DefaultLoadControl {
        override fun invoke(): DefaultLoadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                2500,
                50_000,
                2500,
                2500
            )
            .build()
    }
}
