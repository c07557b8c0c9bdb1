package app.video

import com.google.android.exoplayer2.ExoPlayer

/**
 * One pooled video player as the media views see it: the ExoPlayer it drives, its controls and
 * the events a view listens to.
 */
interface VideoPlayer {

    val player: ExoPlayer?

    /**
     * Playback position in ms; 0 at the start.
     */
    val position: Long

    /**
     * Length of the video in ms; 0 while it is not known.
     */
    val duration: Long

    fun play()

    fun pause()

    /**
     * Goes on from where the video was, without going back to the start.
     */
    fun resume()

    /**
     * Stops and goes back to the start, so the next play starts the video over.
     */
    fun stop()

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener {
        fun onIdle()

        /**
         * The player has enough to play; isReady is whether it is also set to play.
         */
        fun onReady(isReady: Boolean)

        fun onPlay()

        fun onPause()

        fun onEnd()

        /**
         * True when playback stalls to buffer, false when it has buffered enough to go on.
         */
        fun onBufferingStart(isBuffering: Boolean)

        fun onError(e: Exception, manifestCached: Boolean)

        /**
         * The first frame of a newly loaded video is shown: its size, the ms it took to load and
         * whether it was read from the cache.
         */
        fun onVideoLoadComplete(
            videoActualWidth: Int,
            videoActualHeight: Int,
            mediaLoadTime: Long,
            manifestCached: Boolean
        )
    }
}
