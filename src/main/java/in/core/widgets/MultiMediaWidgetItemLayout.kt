/*
 * A card view that shows one media item (an image, a Lottie animation or a video) in its
 * multimedia view, controls video playback and audio focus, and reports playback events to the
 * host as analytics. The binding is created in onFinishInflate, and bind must run before
 * media-dependent calls; it stores the host, media, position and extra metadata, then configures
 * the media view and audio focus. The video and Lottie listeners turn player callbacks into
 * logActionEvent and logFallbackShown calls, which build their maps from that stored state. The
 * selected state of the audio button image doubles as the "unmuted" flag: playWithAudioFocus sets
 * it and pauseVideo clears it.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.shared.AudioFocusHelper2
import app.ui.binding.MultiMediaItemBinding
import com.calteria.multimediamodule.MultimediaData.ImageData
import com.calteria.multimediamodule.MultimediaData.LottieData
import com.calteria.multimediamodule.MultimediaData.VideoData
import com.calteria.pojo.Media
import com.calteria.pojo.MediaType
import com.calteria.utils.AppHelpers
import com.calteria.utils.setVisibleOrGone
import app.images.ImageLoadRequest.ImageRequestBuilder
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.VideoAnalyticsUtils
import `in`.calteria.home.utils.addValueNullable
import java.util.concurrent.TimeUnit
import com.calteria.lottie.LottieAnimationView2.LottieAnimationListener
import app.sku.MediaErrorHandler
import app.sku.VideoPlayerAdapter
import app.rxview.clicks
import app.scheduler.MainScheduler
import timber.log.Timber
import widget.WidgetCallback

class MultiMediaWidgetItemLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var _binding: MultiMediaItemBinding? = null
    /**
     * Throws until onFinishInflate has created the binding.
     */
    val binding: MultiMediaItemBinding
        get() = _binding!!
    private var host: WidgetCallback? = null
    private var visibilityHandler: MediaErrorHandler? = null
    private lateinit var media: Media
    private var position: Int = 0
    private var extraMeta: Map<String, String>? = null

    /**
     * Kotlin lazy caches whatever the first read returns, so a read made while host or its
     * audioManager is null leaves this null for the life of the view. Gaining focus starts
     * playback; losing it pauses only when the video is currently unmuted.
     */
    private val audioFocusHelper by lazy {
        host?.audioManager?.let {
            AudioFocusHelper2(it) { hasFocus, _: Int ->
                if (hasFocus) playWithAudioFocus() else if (isVideoUnmuted()) pauseVideo()
            }
        }
    }

    private val videoPlayerListener by lazy {
        object : VideoPlayerAdapter() {
            override fun onPlay() {
                scheduleAudioButtonSync()
            }

            /**
             * Only the first buffering attempt hides the error state and logs, so rebuffering
             * mid-playback produces no extra events.
             */
            override fun onBufferingStart(isFirstAttempt: Boolean) {
                if (isFirstAttempt) {
                    visibilityHandler?.hideMediaError()
                    logActionEvent("buffering")
                }
            }

            /**
             * Each ready callback resyncs the audio button, but only the first frame logs "play".
             */
            override fun onReady(isFirstFrame: Boolean) {
                scheduleAudioButtonSync()
                if (isFirstFrame) {
                    visibilityHandler?.hideMediaError()
                    logActionEvent("play")
                }
            }

            /**
             * The fallback event is logged only if playback never advanced (see logFallbackShown);
             * the audio button is hidden because there is no video to unmute.
             */
            override fun onError(e: Exception, isOfflineError: Boolean) {
                logFallbackShown()
                hideAudioButton()
            }

            override fun onEnd() {
                // Only an explicit false counts here; a null autoplayRotations does not hide the
                // button or log "ended".
                if (media.autoplayRotations == false) {
                    hideAudioButton()
                    logActionEvent("ended")
                }
            }

            override fun onVideoLoadComplete(videoWidth: Int, videoHeight: Int, loadingTime: Long, cacheHit: Boolean) {
                host?.let {
                    // The card size pairs the resolved media view width with this card's layout
                    // height, compared against the decoded video size in the load-complete event.
                    val cardResolution = VideoAnalyticsUtils.getResolution(
                            viewWidth,
                            layoutParams.height
                    )
                    val videoResolution = VideoAnalyticsUtils.getResolution(videoWidth, videoHeight)
                    VideoAnalyticsUtils.triggerMediaLoadCompleteEvent(
                            it,
                            VideoAnalyticsUtils.getMediaLoadCompleteEventData(
                                    cardResolution, videoResolution,
                                    media.url,
                                    loadingTime.toString(),
                                    extraMeta,
                                    cacheHit
                            ))
                }
            }
        }
    }

    private val lottiePlayerListener by lazy {
        object : LottieAnimationListener {
            override fun onAnimationStart() {
                visibilityHandler?.hideMediaError()
                logActionEvent("play")
            }

            override fun onAnimationCancel() {
            }

            override fun onAnimationEnd() {
                logActionEvent("ended")
            }

            override fun onAnimationRepeat() {
            }

            /**
             * For Lottie there is usually no video player, so logFallbackShown will not log in
             * that case.
             */
            override fun onError(error: Throwable) {
                visibilityHandler?.hideMediaError()
                logFallbackShown()
            }
        }
    }

    fun scheduleAudioButtonSync() {
        // Guards calls made before bind has set media.
        if (!this::media.isInitialized) return
        // Posting defers the change to the view's message queue, so it runs after the current
        // pass; the button is shown only when the media asks for it.
        binding.imageView.post { binding.imageView.setVisibleOrGone(media.shouldShowAudioButton) }
    }

    fun hideAudioButton() {
        binding.imageView.post { binding.imageView.visibility = View.GONE }
    }

    fun playWithAudioFocus() {
        if (!this::media.isInitialized) return
        val player = binding.multimediaView.videoPlayer
        if (media.type == MediaType.VIDEO) {
            // Playback starts in both branches; focus is requested only when not already held, and
            // the request's result is not checked before playing.
            if (audioFocusHelper?.isFocused == true) {
                player?.play()
            } else {
                audioFocusHelper?.requestFocus()
                player?.play()
            }
            // Marks the video as unmuted for isVideoUnmuted and the click handler.
            binding.imageView.isSelected = true
        }
    }

    fun pauseVideo() {
        if (!this::media.isInitialized) return
        if (media.type == MediaType.VIDEO) {
            binding.multimediaView.videoPlayer?.pause()
            binding.imageView.isSelected = false
            // Releasing focus here means a paused video no longer holds audio focus.
            audioFocusHelper?.abandonFocus()
        }
    }

    fun isVideoUnmuted(): Boolean {
        return this::media.isInitialized && media.type == MediaType.VIDEO && binding.imageView.isSelected
    }

    fun observeAudioButtonClicks() {
        // Taps within 400 ms of each other collapse into one toggle, delivered on the main
        // scheduler before views are touched.
        binding.imageView.clicks().debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({
                    if (binding.imageView.isSelected) {
                        pauseVideo()
                    } else {
                        playWithAudioFocus()
                    }
                    // Read after the toggle, so the event names the new state: tapping while
                    // unmuted pauses and logs "muted".
                    val eventName = if (binding.imageView.isSelected) "unmuted" else "muted"
                    logActionEvent(eventName)
                }, { Timber.e(it) })
    }

    /**
     * Unknown media types leave the view untouched.
     */
    private fun setUpMultiMediaView(
            postMediaRequestTransformation: (ImageRequestBuilder) ->
            ImageRequestBuilder
    ) {
        when (media.type) {
            MediaType.IMAGE -> {
                hideAudioButton()
                binding.multimediaView.setMultimediaData(ImageData(media.url, postMediaRequestTransformation))

            }
            MediaType.LOTTIE -> {
                hideAudioButton()
                binding.multimediaView.setMultimediaData(LottieData(media.url, media.fallbackImageUrl, postMediaRequestTransformation))
                binding.multimediaView.lottieView?.addAnimationListener(lottiePlayerListener)
            }
            MediaType.VIDEO -> {
                // The factory is set before the data so the video is created with the host's
                // factory when it supplies one.
                host?.mediaFactory?.let {
                    binding.multimediaView.videoFactory = it
                }
                // A missing autoplayRotations is treated as no looping.
                binding.multimediaView.setMultimediaData(VideoData(media.url, media.autoplayRotations
                        ?: false,
                        media.fallbackImageUrl, postMediaRequestTransformation))
                binding.multimediaView.videoPlayer?.addListener(videoPlayerListener)
                observeAudioButtonClicks()
                // New videos start paused and muted with focus released; the sync then shows the
                // audio button if the media requests it.
                pauseVideo()
                scheduleAudioButtonSync()
            }
            else -> {
            }
        }
    }

    fun bind(
            media: Media,
            host: WidgetCallback?,
            imageTransformations: (ImageRequestBuilder) -> ImageRequestBuilder,
            position: Int,
            extraMeta: Map<String, String>?,
    ) {
        // State is stored before setup because the listeners and analytics read it.
        this.host = host
        this.media = media
        this.position = position
        this.extraMeta = extraMeta

        setUpMultiMediaView(imageTransformations)
        updateAudioFocus()
    }

    /**
     * With MATCH_PARENT the measured width is used, which is 0 before layout; otherwise the raw
     * layout value, so WRAP_CONTENT yields -2.
     */
    private val viewWidth: Int
        get() {
            return if (binding.multimediaView.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                binding.multimediaView.width
            } else {
                binding.multimediaView.layoutParams.width
            }
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = MultiMediaItemBinding.bind(this)
    }

    /**
     * Only GONE pauses; INVISIBLE leaves an unmuted video playing.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE && isVideoUnmuted()) {
            pauseVideo()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus releases audio focus but does not pause playback.
        if (!hasWindowFocus) {
            audioFocusHelper?.abandonFocus()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.GONE && isVideoUnmuted()) {
            pauseVideo()
        }
    }

    fun updateAudioFocus() {
        // Requires media to be set; reading the lateinit before bind throws.
        if (media.type == MediaType.VIDEO) {
            // Reading the lazy property creates the helper for video media
            audioFocusHelper
        } else {
            audioFocusHelper?.abandonFocus()
        }
    }

    /**
     * For a video at position 3 reporting "play", the map holds action_type "play", position "3",
     * the normalized type name, extraMeta entries, and the player's duration and position, both
     * "0" when no player exists.
     */
    fun buildActionMeta(actionType: String): Map<String, String> {
        val meta = mapOf(
                "action_type" to actionType,
                "position" to position.toString(),
                "media_type" to AppHelpers.normalizeKey(media.type.name)
        ).addValueNullable(extraMeta)
                .toMutableMap()

        when (media.type) {
            MediaType.VIDEO -> {
                meta["media_length"] = lengthMs.toString()
                meta["current_video_timestamp"] = currentPosMs.toString()
            }

            MediaType.LOTTIE -> {
                // Lottie length and current time fill the same keys as video, defaulting to 0
                // without a Lottie view.
                meta["media_length"] = (binding.multimediaView.lottieView?.length
                        ?: 0L).toString()
                meta["current_video_timestamp"] = (binding.multimediaView.lottieView?.currentTime
                        ?: 0L).toString()
            }

            else -> {
            }
        }
        return meta
    }

    private val currentPosMs get() = binding.multimediaView.videoPlayer?.position ?: 0L
    private val lengthMs get() = binding.multimediaView.videoPlayer?.duration ?: 0L

    fun logActionEvent(actionType: String) {
        val meta = buildActionMeta(actionType)
        host?.logAnalytics(AnalyticsEvent.MEDIA_ACTION_EVENT.value, meta)
    }

    fun logFallbackShown() {
        val player = binding.multimediaView.videoPlayer
        // Logs only when a video player exists and has not advanced past the start, so errors
        // after playback began report nothing.
        if (player != null && player.position <= 0) {
            host?.logAnalytics(AnalyticsEvent.MEDIA_FAIL_FALLBACK_SHOW.value, mediaFallBackShownMeta)
        }
    }

    private val mediaFallBackShownMeta: Map<String, String>
        get() {
            // Same identity keys as the action events, without action_type or timing.
            val properties = mapOf(
                    "position" to position.toString(),
                    "media_type" to AppHelpers.normalizeKey(media.type.name)
            )
            return properties.addValueNullable(extraMeta)
        }

    /**
     * Video adds loop and audio status; audio status comes from the button's selected state, not
     * from the player.
     */
    fun getBannerClickedMediaEventMeta(): Map<String, String> {
        val mediaType = AppHelpers.normalizeKey(media.type.name)
        val meta = mapOf("header_creative_type" to mediaType).toMutableMap()
        if (media.type == MediaType.VIDEO) {
            val isLooping = media.autoplayRotations ?: false
            val audioStatus = if (binding.imageView.isSelected) "unmuted" else "muted"
            meta["video_is_loop"] = isLooping.toString()
            meta["video_audio_status"] = audioStatus
        }
        return meta
    }

    /**
     * The card's corner radius, in pixels.
     */
    fun setRadius(radiusPx: Int) {
        radius = radiusPx.toFloat()
    }

    /**
     * Calling with no argument clears the handler, silencing hideMediaError calls.
     */
    fun setVisibilityHandler(visibilityHandler: MediaErrorHandler? = null) {
        this.visibilityHandler = visibilityHandler
    }
}
