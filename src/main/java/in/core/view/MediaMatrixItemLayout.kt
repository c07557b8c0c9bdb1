/*
 * A ConstraintLayout list item that shows one image, Lottie or video media item from a matrix ui
 * model, overlays an optional offer label, and reports clicks and media events through a widget
 * callback. The binding is created when inflation finishes, and setData must come before anything
 * else, because it stores the model, callback and position that every later listener and analytics
 * call reads. The view registers itself as a lifecycle observer. On pause it logs a fallback event
 * for a video that never reported a duration, and on destroy it drops the click subscription.
 * Clicks are debounced and logged as WIDGET_CLICKED before the callback receives an action
 * rewritten with the item's position.
 */
package `in`.core.view

import com.calteria.user.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.MultimediaViewLayout
import com.calteria.pojo.MediaType
import com.calteria.utils.applyMarginForPosition
import com.calteria.utils.applyOfferLabelConstraints
import com.calteria.utils.applyTopMargins
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.MatrixAnalyticsUtils
import `in`.calteria.analytics.VideoAnalyticsUtils
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.uimodels.MediaMatrixItemUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.offerlabels.model.OfferLabel
import `in`.calteria.offerlabels.model.OfferLabelType
import io.reactivex.rxkotlin.addTo
import widget.WidgetCallback
import app.ui.binding.MediaMatrixItemBinding
import com.calteria.lottie.LottieAnimationView2
import app.video.VideoPlayer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MediaMatrixItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Holds only the click subscription; it is cleared before each rebind, so only the latest
     * setData subscription reacts to taps.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Assigned in onFinishInflate; touching it before inflation completes throws, as with any
     * unset lateinit.
     */
    private lateinit var binding: MediaMatrixItemBinding
    /**
     * Set by setData; lifecycle callbacks and listeners read it, so they rely on setData having
     * run first.
     */
    private lateinit var uiModel: MediaMatrixItemUiModel
    private lateinit var widgetCallback: WidgetCallback
    /**
     * Adapter position from setData, written into every analytics payload and into the rewritten
     * click action.
     */
    private var position: Int = 0

    fun getMultiMediaView(): MultimediaViewLayout = binding.multimediaView

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MediaMatrixItemBinding.bind(this)
    }

    fun setData(
        uiModel: MediaMatrixItemUiModel,
        widgetCallback: WidgetCallback,
        position: Int
    ) {
        this.uiModel = uiModel
        this.widgetCallback = widgetCallback
        this.position = position
        // When the callback exposes no lifecycle, the pause and destroy hooks below never fire for
        // this view.
        widgetCallback.lifeCycle?.addObserver(this)
        binding.apply {
            // Runs on every bind, so a recycled view either gets the new label or has the old one
            // hidden.
            applyOfferLabel(uiModel.offerLabel)
            // Each media type builds its own MultimediaData with applyImageOptions as the builder
            // hook; any other type leaves the view's current media as it was.
            when (uiModel.media.type) {
                MediaType.IMAGE -> {
                    multimediaView.setMultimediaData(
                        MultimediaData.ImageData(
                            uiModel.media.url,
                            { builder -> applyImageOptions(builder) }
                        )
                    )
                }

                MediaType.LOTTIE -> {
                    multimediaView.setMultimediaData(
                        MultimediaData.LottieData(
                            uiModel.media.url,
                            uiModel.media.fallbackImageUrl,
                            { builder -> applyImageOptions(builder) }
                        )
                    )
                    startLottieListener()
                }

                MediaType.VIDEO -> {
                    // Without a factory from the callback, the view keeps whatever video factory
                    // it already had.
                    widgetCallback.mediaFactory?.let {
                        multimediaView.videoFactory = it
                    }
                    multimediaView.setMultimediaData(
                        MultimediaData.VideoData(
                            uiModel.media.url,
                            uiModel.media.autoplayRotations == true,
                            uiModel.media.fallbackImageUrl,
                            { builder -> applyImageOptions(builder) }
                        )
                    )
                    // Reads the player after the data is set; if the view has no player, no
                    // listener is attached.
                    observeVideoPlayer()
                }
                else -> { /* Do Nothing*/ }
            }
            disposables.clear()
            // debounce emits only the last tap after 400 ms of quiet, so a double tap opens one
            // action; debounce emits off the main thread by default, hence observeOn main before
            // calling back.
            com.jakewharton.rxbinding2.view.RxView.clicks(matrixItemLayout)
                    .debounce(400L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            logWidgetClicked(widgetCallback, position)
                            val data = this@MediaMatrixItemLayout.uiModel
                            widgetCallback.onItemClicked(
                                MatrixAnalyticsUtils.getModifiedAction(
                                    data.action,
                                    position,
                                    data.widgetType,
                                    data.widgetId,
                                    data.widgetName
                                )
                            )
                        },
                        { Timber.e(it) }
                    ).addTo(disposables)
        }
    }

    /**
     * Image hook: the same placeholder drawable also serves as fallback; the request size comes
     * from the multimedia view's layout params, height first, so MATCH_PARENT or WRAP_CONTENT
     * values pass through unchanged; success and error paint different background colours.
     */
    private fun applyImageOptions(builder: ImageLoadRequest.ImageRequestBuilder): ImageLoadRequest.ImageRequestBuilder =
        builder.setPlaceholder(R.drawable.ic_bb_active_monishop_widget_placeholder)
            .setFallbackResId(R.drawable.ic_bb_active_monishop_widget_placeholder)
            .setCustomHeightWidth(
                getMultiMediaView().layoutParams.height,
                getMultiMediaView().layoutParams.width
            )
            .setBaseHeightWidth(
                getMultiMediaView().layoutParams.height,
                getMultiMediaView().layoutParams.width
            )
            .setCallback {
                getMultiMediaView().setBackgroundColor(ContextCompat.getColor(context, R.color.theme_blu))
            }
            .setErrorCallback {
                getMultiMediaView().setBackgroundColor(ContextCompat.getColor(context, R.color.silverLight))
            }
            .setPageInfo(widgetCallback.pageName, uiModel.widgetId, uiModel.viewTypeForBaseAdapter)

    /**
     * The click payload merges eventMeta with title, action, cta "false", position and media type
     * as strings; a null autoplayRotations becomes the text "null", and index 3 becomes "3".
     */
    private fun logWidgetClicked(callback: WidgetCallback, index: Int) {
        val action = MatrixAnalyticsUtils.getAction(uiModel.eventMeta)
        val eventMeta = uiModel.eventMeta.addValueNullable(mapOf("widget_title" to uiModel.widgetName, "action" to action, "cta" to false.toString(), "position" to index.toString(), "header_creative_type" to uiModel.media.type.toString(), "video_is_loop" to uiModel.media.autoplayRotations.toString()))
        callback.logAnalytics(AnalyticsEvent.WIDGET_CLICKED.value, eventMeta)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // A missing player or a zero duration counts as video not loaded by pause time; the event
        // is logged on every pause while that holds.
        if (uiModel.media.type == MediaType.VIDEO && (binding.multimediaView.videoPlayer?.duration ?: 0L) == 0L) {
            logMediaFailFallback()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the click subscription is disposed here; player and Lottie listeners are left
        // attached.
        disposables.clear()
    }

    private fun logMediaFailFallback() {
        widgetCallback.logAnalytics(
            AnalyticsEvent.MEDIA_FAIL_FALLBACK_SHOW.value,
            mapOf(
                "widget_title" to uiModel.widgetName,
                "widget_type" to uiModel.widgetType,
                "position" to position.toString()
            ).addValueNullable(uiModel.eventMeta)
        )
    }

    /**
     * duration defaults to 0, so play events send length 0 while buffering events pass the
     * player's real duration.
     */
    private fun logMediaActionEvent(
        action: String,
        time: Long,
        mediaType: String,
        duration: Long = 0,
    ) = widgetCallback.logAnalytics(
        AnalyticsEvent.MEDIA_ACTION_EVENT.value,
        MatrixAnalyticsUtils.getMediaActionEventMeta(
            action,
            currentVideoTimestampInMillSec = time,
            mediaLength = duration,
            position = position,
            mediaType = mediaType
        )
    )

    fun observeVideoPlayer() {
        binding.multimediaView.videoPlayer?.addListener(object : VideoPlayer.Listener {
            override fun onIdle() { /** Do Nothing*/ }

            // Each transition to ready paints the theme background and logs a "play" event at the
            // current position, for example 0 at a fresh start.
            override fun onReady(isReady: Boolean) {
                if (isReady) {
                    binding.multimediaView
                        .setBackgroundColor(
                            ContextCompat
                                .getColor(context, R.color.theme_blu)
                        )
                    logMediaActionEvent(
                        action = "play",
                        time = binding.multimediaView.videoPlayer?.position ?: 0L,
                        mediaType = uiModel.media.type.name
                    )
                }
            }

            override fun onPlay() {}

            override fun onPause() { /* Do Nothing*/ }

            override fun onEnd() {/* Do Nothing*/ }

            override fun onBufferingStart(isBuffering: Boolean) {
                // Only the start of buffering is logged, with the current position and total
                // duration; the end of buffering is ignored.
                if (isBuffering) {
                    logMediaActionEvent(
                        action = "buffering",
                        time = binding.multimediaView.videoPlayer?.position ?: 0L,
                        mediaType = uiModel.media.type.name,
                        duration = binding.multimediaView.videoPlayer?.duration ?: 0L
                    )
                }
            }

            override fun onError(e: Exception, isBehindLiveWindow: Boolean) { /* Do Nothing*/ }

            // The load-complete event pairs the view's layout size with the decoded video size,
            // for example a layout of 300 by 200 against a video of 1280 by 720.
            override fun onVideoLoadComplete(width: Int, height: Int, duration: Long, autoPlayOnLoopVideo: Boolean) {
                VideoAnalyticsUtils.triggerMediaLoadCompleteEvent(
                    widgetCallback,
                    VideoAnalyticsUtils.getMediaLoadCompleteEventData(
                        VideoAnalyticsUtils.getResolution(
                            binding.multimediaView.layoutParams.width,
                            binding.multimediaView.layoutParams.height
                        ),
                        VideoAnalyticsUtils.getResolution(
                            width,
                            height
                        ),
                        uiModel.media.url,
                        duration.toString(),
                        uiModel.eventMeta,
                        autoPlayOnLoopVideo
                    )
                )
            }
        })
    }

    /**
     * Does nothing when the view holds no Lottie view, since it is read through a safe call.
     */
    fun startLottieListener() {
        binding.multimediaView.lottieView?.addAnimationListener(
            object : LottieAnimationView2.LottieAnimationListener {
                override fun onAnimationEnd() {}

                override fun onAnimationRepeat() { /* do Nothing*/
                }

                override fun onAnimationCancel() { /* do Nothing*/
                }

                override fun onAnimationStart() {
                    binding.multimediaView.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_blu))
                    // For Lottie the time sent is the animation length, not a playback position.
                    logMediaActionEvent(
                        action = "play",
                        time = binding.multimediaView.lottieView?.length ?: 0L,
                        mediaType = uiModel.media.type.name
                    )
                }

                override fun onError(e: Throwable) {
                    // A Lottie failure is reported with the same fallback event as an unloaded
                    // video.
                    logMediaFailFallback()
                }
            }
        )
    }

    /**
     * A null label only hides the label view; otherwise the label is shown, filled, shadowed,
     * constrained into place, offset and given media padding, in that order.
     */
    fun applyOfferLabel(offerLabel: OfferLabel?){
        offerLabel?.let {
            binding.offerLabelView.setVisibility(true)
            binding.offerLabelView.updateOfferLabel(offerLabel)
            setShadow(offerLabel.type)

            run {
                applyOfferLabelConstraints(
                    binding.root,
                    binding.offerLabelView.id,
                    offerLabel.position
                )
                setOffsetOfOfferLabel(offerLabel)
                setMediaPadding(offerLabel.labelPadding)
            }
        } ?: kotlin.run {
            binding.offerLabelView.setVisibility(false)
        }
    }
    /**
     * A null padding becomes 0 on all four sides, clearing padding left over from a previous bind.
     */
    private fun setMediaPadding(padding: Int?){
        binding.multimediaView.setPadding(padding ?: 0,
            padding ?: 0,
            padding ?: 0,
            padding ?: 0)
    }

    private fun setShadow(type: OfferLabelType) {
        if (type == OfferLabelType.HEADLIGHT) {
            // Converts the view's elevation from pixels to dp for the shadow radius; 8 px at
            // density 2.0 gives a radius of 4.
            val offerLabelElevation =
                elevation / resources.displayMetrics.density
            binding.offerLabelView.setShadowLayer(
                offerLabelElevation,
                0f, 0f,
                Color.BLACK
            )
        } else
            binding.offerLabelView.setShadowLayer(
                0f,
                0f, 0f,
                0
            )
    }
    private fun setOffsetOfOfferLabel(offerLabel: OfferLabel) {
        val offset = context.resources.getDimensionPixelSize(R.dimen.offer_label_offset)
        val defaultMarginForBottomRight =
            context.resources.getDimensionPixelSize(R.dimen.offer_label_placement_default_margin)
        // HEADLIGHT shifts the media view by margins, while RIBBON shifts the label's top margins;
        // both share the same offset and bottom-right default dimens. Other types change no
        // margins, so those from an earlier bind remain.
        when (offerLabel.type) {
            OfferLabelType.HEADLIGHT -> binding.multimediaView.applyMarginForPosition(
                offerLabel.position,
                offset,
                defaultMarginForBottomRight
            )
            OfferLabelType.RIBBON -> binding.offerLabelView.applyTopMargins(
                offerLabel.position,
                offset,
                defaultMarginForBottomRight
            )
            else -> { /** Do nothing */
            }
        }
    }
}
