package app.sku

import app.video.VideoPlayer

/**
 * A [VideoPlayer.Listener] whose callbacks do nothing, so a listener overrides only the ones it
 * needs.
 */
open class VideoPlayerAdapter : VideoPlayer.Listener {
    override fun onIdle() {}

    override fun onReady(isReady: Boolean) {}

    override fun onPlay() {}

    override fun onPause() {}

    override fun onEnd() {}

    override fun onBufferingStart(isBuffering: Boolean) {}

    override fun onError(e: Exception, manifestCached: Boolean) {}

    override fun onVideoLoadComplete(
        videoActualWidth: Int,
        videoActualHeight: Int,
        mediaLoadTime: Long,
        manifestCached: Boolean
    ) {}
}
