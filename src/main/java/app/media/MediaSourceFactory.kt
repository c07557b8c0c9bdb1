/*
 * Chooses an ExoPlayer media source for a URL: HLS when the parsed URI path contains "m3u8", and
 * progressive otherwise. Both nested factories wrap the same DataSource.Factory and build the
 * source from MediaItem.fromUri.
 */
package app.media

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource

sealed class MediaSourceFactory {
    companion object {
        fun createMediaSource(
            url: String,
            dataSourceFactory: DataSource.Factory
        ): MediaSource = when (Uri.parse(url).path?.contains("m3u8")) {
            true -> HlsSourceFactory.createMediaSource(url, dataSourceFactory)
            else -> ProgressiveSourceFactory.createMediaSource(url, dataSourceFactory)
        }
    }

    object ProgressiveSourceFactory : MediaSourceFactory() {
        fun createMediaSource(
            url: String,
            dataSourceFactory: DataSource.Factory
        ): ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
    }

    object HlsSourceFactory : MediaSourceFactory() {
        fun createMediaSource(
            url: String,
            dataSourceFactory: DataSource.Factory
        ): HlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
    }
}
