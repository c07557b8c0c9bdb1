package app.video

import android.os.SystemClock
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DataSource
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A VideoPlayer over one ExoPlayer of the pool. It turns the player's state changes into
 * VideoPlayer.Listener calls. isCached is asked at the time of each report whether the video is
 * read from the cache. dataSourceFactory is the factory the pool builds this player's sources with.
 */
class ExoPlayerController(
    override val player: ExoPlayer,
    dataSourceFactory: DataSource.Factory,
    private val isCached: () -> Boolean
) : VideoPlayer {

    private val listeners = CopyOnWriteArraySet<VideoPlayer.Listener>()
    private var lastState = Player.STATE_IDLE
    private var rebuffering = false
    /**
     * When the current load began (elapsedRealtime); 0 once its first frame was reported.
     */
    private var loadStartedAt = 0L

    init {
        player.addListener(PlayerEvents())
    }

    override val position: Long
        get() = player.currentPosition

    override val duration: Long
        get() = player.duration.let { if (it == C.TIME_UNSET) 0L else it }

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun resume() {
        player.play()
    }

    override fun stop() {
        player.pause()
        player.seekTo(0)
    }

    override fun addListener(listener: VideoPlayer.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: VideoPlayer.Listener) {
        listeners.remove(listener)
    }

    private inner class PlayerEvents : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Buffering after the player was ready is a stall; the first load from idle is not.
            if (rebuffering && playbackState != Player.STATE_BUFFERING) {
                rebuffering = false
                listeners.forEach { it.onBufferingStart(false) }
            }
            when (playbackState) {
                Player.STATE_IDLE -> {
                    // The player goes idle on an error, and keeps the error until it is prepared again.
                    player.playerError?.let { error -> listeners.forEach { it.onError(error, isCached()) } }
                    listeners.forEach { it.onIdle() }
                }
                Player.STATE_BUFFERING -> if (lastState == Player.STATE_IDLE) {
                    loadStartedAt = SystemClock.elapsedRealtime()
                } else if (lastState == Player.STATE_READY) {
                    rebuffering = true
                    listeners.forEach { it.onBufferingStart(true) }
                }
                Player.STATE_READY -> listeners.forEach { it.onReady(player.playWhenReady) }
                Player.STATE_ENDED -> listeners.forEach { it.onEnd() }
            }
            lastState = playbackState
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listeners.forEach { if (isPlaying) it.onPlay() else it.onPause() }
        }

        override fun onRenderedFirstFrame() {
            if (loadStartedAt == 0L) return
            val loadTime = SystemClock.elapsedRealtime() - loadStartedAt
            loadStartedAt = 0L
            val size = player.videoSize
            listeners.forEach { it.onVideoLoadComplete(size.width, size.height, loadTime, isCached()) }
        }
    }
}
