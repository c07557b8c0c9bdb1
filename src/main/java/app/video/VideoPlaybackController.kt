/*
 * Shows one video from MultimediaData inside a MultimediaViewLayout, switching between an
 * ExoPlayer-backed PlayerView and a poster thumbnail. bindData puts the inflated view into the
 * layout, gets a VideoPlayer from the MediaSourceProvider given to setPlayerPool, and stores the
 * data through Requirements.data. All player callbacks go through one shared listener to
 * handlePlaybackStateChange, which shows the video only when it is ready and set to play, and
 * otherwise hides it and reloads the thumbnail. detachPlayer and startPlayback pause and resume
 * the kept player, and startPlayback rebuilds playback from the stored data when the player is
 * idle.
 */
package app.video

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.images.ImageLoadRequest
import logging.AppLogger
import app.media.MediaSourceFactory
import app.media.MediaSourceProvider
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.MultimediaViewLayout
import com.calteria.multimediamodule.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.reflect.KMutableProperty0

class VideoPlaybackController(private val requirements: Requirements) {

    /**
     * Reading either view inflates the layout first, but nothing adds it to the screen until
     * bindData does.
     */
    private val videoView: PlayerView by lazy { inflatedView.findViewById(R.id.video_view) }
    private val thumbnail: ImageView by lazy { inflatedView.findViewById(R.id.thumbnailImageView) }
    /**
     * Inflated with attachToRoot false, because bindData clears the layout and adds this view
     * itself.
     */
    private val inflatedView: View by lazy {
        LayoutInflater.from(requirements.layout.context)
            .inflate(R.layout.video_view_layout, requirements.layout, false)
    }
    /**
     * One instance is kept so that removeListener in detachPlayer matches the object that was
     * added.
     */
    private val playerListener: PlayerListener by lazy { PlayerListener() }
    var playerWrapper: VideoPlayer? = null
        private set
    private var playerPool: MediaSourceProvider? = null

    fun setPlayerPool(pool: MediaSourceProvider) {
        playerPool = pool
    }

    /**
     * Pauses and unregisters but keeps playerWrapper, so startPlayback can resume the same
     * player.
     */
    fun detachPlayer() {
        playerWrapper?.let {
            it.pause()
            it.player?.removeListener(playerListener)
        }
    }

    fun startPlayback() {
        // With no playerWrapper this comparison is false, so the non-idle branch runs and its safe
        // calls do nothing.
        val isIdle = playerWrapper?.player?.playbackState == Player.STATE_IDLE
        if (!isIdle) {
            playerWrapper?.play()
            playerWrapper?.player?.addListener(playerListener)
        } else (requirements.data.get() as? MultimediaData.VideoData)?.let {
            prepareVideo(it)
        }
        videoView.setShutterBackgroundColor(Color.TRANSPARENT)
    }

    private fun prepareVideo(multimediaData: MultimediaData.VideoData) {
        // Clearing first makes the view drop any earlier binding before it takes playerWrapper's
        // player, even when that player is the same one.
        videoView.player = null
        videoView.player = playerWrapper?.player
        videoView.useController = false

        // Without a pool the player is not prepared again, but the thumbnail, listener and repeat
        // mode are still applied.
        playerPool?.let { source ->
            playerWrapper?.player?.prepare(MediaSourceFactory.createMediaSource(multimediaData.url, source.dataSourceFactory()))
        }
        loadThumbnail(multimediaData)
        playerWrapper?.player?.let { attachListener(it) }
        applyRepeatMode(videoView, multimediaData.autoPlay)
        playerWrapper?.play()
        playerWrapper?.player?.let {
            handlePlaybackStateChange(it.playbackState)
        }
    }

    private fun pausePlayback(stop: Boolean?) {
        if (stop == true) {
            playerWrapper?.resume()
        } else {
            playerWrapper?.stop()
        }
    }

    private fun applyRepeatMode(playerView: PlayerView, shouldReplay: Boolean) {
        if (shouldReplay) {
            playerView.player?.repeatMode = Player.REPEAT_MODE_ONE
        } else playerView.player?.repeatMode = Player.REPEAT_MODE_OFF
    }

    fun bindData(multimediaData: MultimediaData.VideoData) {
        requirements.layout.removeAllViews()
        requirements.layout.addView(inflatedView)
        // A new player is fetched only the first time or when the url changes; binding the same
        // url again just resumes and returns, leaving Requirements.data as it was.
        if (playerWrapper == null || (requirements.data.get() as MultimediaData?)?.url != multimediaData.url) {
            videoView.player = null
            // If setPlayerPool has not been called, no player is obtained and playerWrapper keeps
            // its old value.
            playerPool?.let { pool ->
                (pool.sourceFor(multimediaData.url)?.also {
                    videoView.player = it.player
                    videoView.useController = false
                    applyRepeatMode(videoView, multimediaData.autoPlay)
                    it.player?.let { player ->
                        attachListener(player)
                    }
                } ?: pool.sourceForUri(multimediaData.url).also {
                    videoView.player = it.player
                    videoView.useController = false
                    it.player?.setMediaSource(MediaSourceFactory.createMediaSource(multimediaData.url, pool.dataSourceFactory()))
                    it.player?.prepare()
                    it.player?.let { player ->
                        attachListener(player)
                    }
                    applyRepeatMode(videoView, multimediaData.autoPlay)
                }).let {
                    playerWrapper = it
                    loadThumbnail(multimediaData)
                }
            }
        } else {
            playerWrapper?.play()
            return
        }
        // The data is stored only after a new player is bound, so later reads by startPlayback and
        // the listener see this video.
        requirements.data.set(multimediaData)
        playerWrapper?.let {
            pausePlayback(multimediaData.looping)
            it.play()
            it.player?.let { player ->
                handlePlaybackStateChange(player.playbackState)
            }
        }
    }

    private fun handlePlaybackStateChange(state: Int) {
        when {
            // READY with playWhenReady false falls through to the else branch, which shows the
            // thumbnail instead of a paused frame.
            state in arrayOf(Player.STATE_READY) && playerWrapper?.player?.playWhenReady == true -> {
                showVideo()
                videoView.videoSurfaceView?.visibility = View.VISIBLE
            }
            state == Player.STATE_BUFFERING -> {
                // buffering: keep the current view
            }
            else -> { // idle, ended, or ready without playWhenReady
                hideVideo()
                (requirements.data.get() as? MultimediaData.VideoData)?.let {
                    loadThumbnail(it)
                }
            }
        }
    }

    private fun loadThumbnail(data: MultimediaData.VideoData) {
        thumbnail.visibility = View.VISIBLE
        // The data's transformations can change the request before it loads, for example to add
        // options on top of the poster url.
        data.transformations.invoke(ImageLoadRequest.ImageRequestBuilder(thumbnail, data.posterUrl)).loadWithState()
    }

    private fun hideVideo() {
        videoView.visibility = View.GONE
    }

    private fun showVideo() {
        videoView.visibility = View.VISIBLE
    }

    private fun attachListener(exoPlayer: ExoPlayer) {
        exoPlayer.addListener(playerListener)
    }

    /**
     * An inner class, so its callbacks reach the controller's views and requirements.
     */
    inner class PlayerListener() : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            handlePlaybackStateChange(playbackState)
        }

        /**
         * After a playback error the poster of the stored video takes the place of the video view.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            AppLogger.e(error)
            hideVideo()
            (requirements.data.get() as? MultimediaData.VideoData)?.let {
                loadThumbnail(it)
            }
        }

    }

    /**
     * The controller reads and writes data through this property reference, so the owner sees the
     * bound video.
     */
    interface Requirements {
        val data: KMutableProperty0<MultimediaData?>
        val layout: MultimediaViewLayout
    }
}
