package com.calteria.obvetec.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calteria.obvetec.R
import com.calteria.obvetec.data.ObveTecInterruptForUI
import com.calteria.obvetec.data.MediaType
import com.calteria.obvetec.data.SourceScreen
import com.calteria.obvetec.databinding.ActivityObveTecInterruptBinding
import com.calteria.obvetec.utils.ObveTecUtils
import com.calteria.obvetec.utils.addValueNullable
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.calteria.obvetec.utils.isNotNullAndNotEmpty
import com.calteria.multimediamodule.MultimediaData
import com.calteria.multimediamodule.MultimediaViewLayout
import com.calteria.multimediamodule.video.factory.VideoFactory

/**
 * An activity that displays a demand shaping interrupt as a dialog.
 * It handles the lifecycle of the interrupt view, including showing, dismissing,
 * and animating transitions.
 */
internal class ObveTecInterruptActivity: AppCompatActivity() {

    /** The view the pop up zooms out of and back into. */
    private lateinit var collapsedView: FrameLayout
    /** The current animator being used for showing/hiding the dialog. */
    private var currentAnimator: Animator? = null
    /** The wrapper used to report interrupt events and perform the interrupt action. */
    private var obveTecWrapper: ObveTecWrapperInterface? = null
    /** The dynamically created view that is zoomed in and out. */
    private var expandedView: View? = null
    /** The interrupt data passed in the intent. */
    private var interruptData: ObveTecInterruptForUI? = null
    /** The calculated width and height of the interrupt pop up. */
    private lateinit var widthAndHeight: Pair<Int, Int>
    /** Video Factory instance for managing video playback. */
    private var videoFactory: VideoFactory? = null
    private lateinit var binding: ActivityObveTecInterruptBinding
    /** The actual interrupt pop up view. */
    private lateinit var interruptView: ObveTecDialogLayout
    // For Animation on Dialog
    private var bounceAnimation: AnimatorSet? = null

    /**
     * Starts a spring bounce on the given view and then positions and shows the dismiss text.
     */
    private fun bounceAnimationAtEnd(view: View) {
        val springAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce()
        // The vertical movement is 4% of the pop up height. For example, a height of 1000 px gives
        // 40 px.
        val yMovement = (widthAndHeight.second.toDouble() * 0.04).toFloat()
        springForce.setFinalPosition(yMovement)
        springForce.setStiffness(500f)
        springAnimation.setStartVelocity(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 90f, resources.displayMetrics
            )
        )
        springForce.setDampingRatio(0.37f)
        springAnimation.setSpring(springForce)
        springAnimation.start()
        springAnimation.addEndListener { _, _, _, _ ->
            with(ObveTecUtils) {
                binding.dismissText.screenLocationSafe { _, y ->
                    binding.dismissText.y = y + yMovement / 4
                    binding.dismissText.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun getBackGroundColor(context: Context, backgroundColor: String?): Int {
        // A missing or empty colour falls back to white.
        val backGroundColor = if (isNotNullAndNotEmpty(backgroundColor)) {
            val color = ObveTecUtils.parseColorSafe(backgroundColor)
            color
        } else {
            val color = ContextCompat.getColor(context, R.color.white)
            color
        }
        return backGroundColor
    }

    /**
     * Handles the view for source screen.
     */
    private fun handleViewForSourceScreen() {
        val sourceScreen = interruptData?.sourceScreen
        when (sourceScreen) {
            SourceScreen.COUPON_LIST_PAGE -> {
                // On the coupon list page the pop up has no audio control, no shadow and no
                // rounded white background.
                binding.obveTecPopUpContainer.aivAudio.visibility = View.GONE
                binding.obveTecPopUpContainer.shadowView.visibility = View.GONE
                binding.obveTecPopUpContainer.obveTecPopUpDialog.background = null
                expandedView?.background = null
            }
            else -> {
                binding.obveTecPopUpContainer.aivAudio.visibility = View.VISIBLE
                binding.obveTecPopUpContainer.shadowView.visibility = View.VISIBLE
                binding.obveTecPopUpContainer.obveTecPopUpDialog.background =
                    ContextCompat.getDrawable(this, R.drawable.rounded_corners_white_bg)
                expandedView?.background = ContextCompat.getDrawable(this, R.drawable.rounded_corners_white_bg)
            }
        }
    }

    /**
     * Initializes the animation for showing the interrupt view.
     */
    private fun initAnimation(interruptData: ObveTecInterruptForUI) {
        // Creating the expanded Pop up Video Layout Dynamically as per Aspect Ratio On Runtime
        FrameLayout(this).apply {
            setPadding(
                ObveTecUtils.convertDpToPixels(PADDING_4),
                ObveTecUtils.convertDpToPixels(PADDING_4),
                ObveTecUtils.convertDpToPixels(PADDING_4),
                ObveTecUtils.convertDpToPixels(PADDING_4),
            )
            // The view stays invisible until the zoom starts. Its size is the computed pop up
            // size, centred in the container.
            visibility = View.INVISIBLE
            val params = FrameLayout.LayoutParams(
                widthAndHeight.first,
                widthAndHeight.second, Gravity.CENTER
            )
            binding.container.addView(this, params)
            expandedView = this
        }
        val expandedMediaView = MultimediaViewLayout(this)
        (expandedView as FrameLayout).addView(expandedMediaView)
        val gradientBlackColor = ImageView(this@ObveTecInterruptActivity)
        // The dark gradient is drawn only outside the coupon list page. The ImageView is still
        // added there, just without an image.
        if (interruptData.sourceScreen != SourceScreen.COUPON_LIST_PAGE) {
            gradientBlackColor.apply {
                setImageResource(R.drawable.drawable_gradient_dark)
            }
        }
        (expandedView as FrameLayout).addView(gradientBlackColor)
        handleViewForSourceScreen()
        // Load the image and, once it is ready, zoom from the collapsed view to the
        // center of the screen.
        val thumb1View: ImageView = binding.thumbButton1
        val parentMultimediaLayoutView: FrameLayout = collapsedView
        val containerView: FrameLayout = binding.container
        parentMultimediaLayoutView.visibility = View.INVISIBLE
        parentMultimediaLayoutView.alpha = 0.2f
        // The thumbView argument of the zoom is collapsedView, not thumb1View. The click is
        // normally triggered programmatically once the image has loaded or failed.
        thumb1View.setOnClickListener {
            zoomImageFromThumb(
                containerView,
                expandedView!!, parentMultimediaLayoutView
            )
        }

        // Image media use their own URL. Other media types use the fallback image as the still for
        // the transition.
        val imageUrl: String? = if (interruptData.media.mediaType == MediaType.IMAGE) {
            interruptData.media.url
        } else {
            interruptData.media.fallbackImageUrl
        }
        val imageUrlDimen = widthAndHeight
        if (imageUrl != null) {
            expandedMediaView.setMultimediaData(
                MultimediaData.ImageData(
                    imageUrl
                ) {
                    it.addRoundTransform()
                        .setPlaceholder(R.drawable.ic_placeholder_interrupt)
                        .setFallbackResId(R.drawable.ic_placeholder_interrupt)
                        .setCustomHeightWidth(imageUrlDimen.second, imageUrlDimen.first)
                        .setBaseHeightWidth(imageUrlDimen.second, imageUrlDimen.first)
                        .setCallback { bitmap ->
                            thumb1View.setImageBitmap(bitmap)
                            // The image-loaded callback and the error callback both lead to the
                            // zoom, so the pop up opens even when the image fails to load.
                            performClickOnThumbView(thumb1View)
                        }
                        .setErrorCallback {
                            // On error, the thumb and the media view show the interrupt's
                            // background colour instead of the image.
                            thumb1View.setBackgroundColor(
                                getBackGroundColor(
                                    this@ObveTecInterruptActivity,
                                    interruptData.backgroundColor
                                )
                            )
                            expandedMediaView.setBackgroundColor(
                                getBackGroundColor(
                                    this@ObveTecInterruptActivity,
                                    interruptData.backgroundColor
                                )
                            )
                            performClickOnThumbView(thumb1View)
                        }
                }
            )
        } else {
            performClickOnThumbView(thumb1View)
        }
    }

    /**
     * Waits 100 ms before starting the zoom. collapsedView is the view the zoom starts from, so it
     * is made visible before the click.
     */
    private fun performClickOnThumbView(thumbView: ImageView) {
        val timeDelayBetweenTransition = 100L
        thumbView.postDelayed(
            {
                binding.obveTecLoader.hide()
                collapsedView.visibility = View.VISIBLE
                thumbView.performClick()
            },
            timeDelayBetweenTransition
        )
    }

    private fun logInterruptClosedEvent() {
        this.interruptData?.apply {
            // A missing autoplayRotations value is reported as "false".
            val autoplayRotations = this.media.autoplayRotations ?: false
            val autoplayRotationsValue = if (autoplayRotations) "true" else "false"
            val eventMap = mapOf(
                "header_creative_type" to this.media.type,
                "video_is_loop" to autoplayRotationsValue,
                "video_audio_status" to interruptView.getVideoAudioStatusForAnalytics()
            )
            val eventMetaDetails = addValueNullable(eventMap, event_meta)
            obveTecWrapper?.logInterruptClosed(eventMetaDetails)
        }
    }

    /**
     * A click on expandedView starts the shrink animation. Finishing is delayed by
     * ANIMATION_DURATION (450 ms) so the shrink can play. It is skipped if the activity is already
     * finishing, for example when back is pressed again within the delay. The closed event is
     * logged on every call.
     */
    override fun onBackPressed() {
        expandedView?.performClick()
        binding.obveTecPopUpContainer.obveTecPopUpDialog.postDelayed({
            if (!isFinishing) {
                super.onBackPressed()
            }
        }, ANIMATION_DURATION.toLong())
        logInterruptClosedEvent()
    }

    /**
     * Zooms an image from a thumbnail view to a larger view.
     * @param containerView The view whose bounds are the final bounds.
     * @param expandedView The larger view.
     * @param thumbView The thumbnail view.
     */
    private fun zoomImageFromThumb(containerView: View, expandedView: View, thumbView: View) {
        // If there's an animation in progress, cancel it immediately and proceed with this one.
        currentAnimator?.cancel()
        bounceAnimation?.cancel()

        // Calculate the starting and ending bounds for the zoomed-in image.
        // This step involves lots of math. Yay, math.
        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val globalOffset = Point()
        // The start bounds are the global visible rectangle of the thumbnail, and the
        // final bounds are the global visible rectangle of the container view. Also
        // set the container view's offset as the origin for the bounds, since that's
        // the origin for the positioning animation properties (X, Y).
        thumbView.getGlobalVisibleRect(startBoundsInt)
        containerView.getGlobalVisibleRect(finalBoundsInt, globalOffset)
        // Both rectangles are shifted into the container's coordinates, because X and Y animate
        // relative to that origin.
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        finalBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        val startBounds = RectF(startBoundsInt)
        val finalBounds = RectF(finalBoundsInt)

        // Adjust the start bounds to be the same aspect ratio as the final bounds using the
        // "center crop" technique. This prevents undesirable stretching during the animation.
        // Also calculate the start scaling factor (the end scaling factor is always 1.0).
        val startScale: Float
        val errorMarginTop = 0.04f
        // Compares the width/height ratios of the final and start bounds. For example, final
        // 1000x500 (ratio 2) and start 200x200 (ratio 1) takes this branch: startScale = 200 / 500
        // = 0.4, startWidth = 0.4 * 1000 = 400, deltaWidth = 100, so the start bounds widen to
        // 400x200.
        if (finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds.height()) {
            // Extend start bounds horizontally
            startScale = startBounds.height() / finalBounds.height()
            val startWidth: Float = startScale * finalBounds.width()
            val deltaWidth: Float = (startWidth - startBounds.width()) / 2
            // deltaWidth is truncated to whole pixels here, so a fractional half-difference is
            // dropped on each side.
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            // Extend start bounds vertically
            startScale = startBounds.width() / finalBounds.width()
            val startHeight: Float = startScale * finalBounds.height()
            val deltaHeight = (startHeight - startBounds.height()) / 2.toFloat()
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }
        // Hide the thumbnail and show the zoomed-in view. When the animation begins,
        // it takes care of hiding the thumbnail and showing the zoomed-in view.
        thumbView.alpha = 0f
        expandedView.visibility = View.VISIBLE
        // Set the pivot point for SCALE_X and SCALE_Y transformations to the top-left corner of
        // the zoomed-in view (the default is the center of the view).
        expandedView.pivotX = 0f
        expandedView.pivotY = 0f

        val deviceWidth = ObveTecUtils.getScreenWidth(this)
        val deviceHeight = ObveTecUtils.getScreenHeight(this)
        // finalX centres the view horizontally. finalY centres it vertically and then raises it by
        // 2% of its height (height / 2 * 0.04). For example, screen height 2000 and view height
        // 1000 give 1000 - 500 - 20 = 480.
        val finalX = deviceWidth / 2 - expandedView.width / 2f
        val finalY =
            deviceHeight / 2f - expandedView.height / 2f - expandedView.height / 2f * errorMarginTop
        val finalScaleX = 1f
        val finalScaleY = 1f
        val finalAlpha = 1f
        val initialAlpha = 0f
        val animationDuration = ANIMATION_DURATION

        // Construct and run the parallel animation of the four translation and scale properties
        // (X, Y, SCALE_X, and SCALE_Y).
        currentAnimator = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    expandedView, View.X,
                    startBounds.left, finalX
                )
            ).with(
                ObjectAnimator.ofFloat(
                    expandedView, View.Y,
                    startBounds.top, finalY
                )
            ).with(
                ObjectAnimator.ofFloat(
                    expandedView, View.SCALE_X,
                    startScale, finalScaleX
                )
            ).with(
                ObjectAnimator.ofFloat(
                    expandedView, View.SCALE_Y,
                    startScale, finalScaleY
                )
            ).with(ObjectAnimator.ofFloat(expandedView, "alpha", initialAlpha, finalAlpha))

            // This dim animator is started on its own and is not part of the set, so it does not
            // take the set's duration or interpolator and cancelling currentAnimator does not stop
            // it.
            val dimAnimator = ObjectAnimator.ofFloat(binding.outsideArea, "alpha", 0.2f, 0.8f)
            dimAnimator.interpolator = EasingInterpolator(Ease.CIRC_OUT)
            dimAnimator.start()

            duration = animationDuration.toLong()
            interpolator = EasingInterpolator(Ease.CIRC_IN_OUT)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {

                    currentAnimator = null
                    expandedView.visibility = View.GONE
                    binding.obveTecPopUpContainer.obveTecPopUpDialog.visibility =
                        View.VISIBLE
                    thumbView.visibility = View.GONE
                    bounceAnimationAtEnd(binding.obveTecPopUpContainer.obveTecPopUpDialog)
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    super.onAnimationStart(animation, isReverse)
                    expandedView.visibility = View.VISIBLE
                }
            })
            start()
        }

        // Upon clicking zoomed-in view, it should zoom back down to the original bounds and show
        // the thumbnail instead of the expanded image.
        expandedView.setOnClickListener {
            // Closing hides the real dialog and the dismiss text and shows the zoomed view again,
            // so it is the zoomed view that shrinks.
            binding.obveTecPopUpContainer.obveTecPopUpDialog.visibility = View.GONE
            binding.dismissText.visibility = View.GONE
            it.visibility = View.VISIBLE

            // Animate the four positioning/sizing properties in parallel, back to their
            // original values.
            currentAnimator?.cancel()
            bounceAnimation?.cancel()
            currentAnimator = AnimatorSet().apply {
                // The single-value animators run from the current values back to the start bounds
                // and scale computed when the zoom opened.
                play(ObjectAnimator.ofFloat(expandedView, View.X, startBounds.left))
                    .with(ObjectAnimator.ofFloat(expandedView, View.Y, startBounds.top))
                    .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_X, startScale))
                    .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_Y, startScale))
                    .with(ObjectAnimator.ofFloat(expandedView, "alpha", 0.8f, 0.2f))
                val dimAnimator = ObjectAnimator.ofFloat(binding.outsideArea, "alpha", 0.8f, 0.2f)
                dimAnimator.interpolator = EasingInterpolator(Ease.CIRC_OUT)
                dimAnimator.start()
                duration = animationDuration.toLong()
                interpolator = EasingInterpolator(Ease.QUAD_IN)

                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        thumbView.alpha = 1f
                        expandedView.visibility = View.GONE
                        currentAnimator = null
                        // The CTA action runs only after the shrink animation has finished. The
                        // flag is reset first so the action runs once. A cancelled close skips the
                        // action.
                        if (interruptView.isCTAClicked) {
                            interruptView.isCTAClicked = false
                            obveTecWrapper?.let { wrapper ->
                                val interruptAction = interruptData?.button?.action
                                wrapper.obveTecActionPerformer(this@ObveTecInterruptActivity, interruptAction.toString())
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        thumbView.alpha = 1f
                        expandedView.visibility = View.GONE
                        currentAnimator = null
                    }
                })
                start()
            }
        }
    }

    /**
     * Lifecycle method called when the activity is paused.
     * Disables the transition animation between activities.
     */
    override fun onPause() {
        super.onPause()
        // Called on every pause so that no activity transition animation plays.
        overridePendingTransition(0, 0)
    }

    /**
     * Lifecycle method called when the activity is resumed.
     * Notifies the wrapper that the interrupt is now visible.
     */
    override fun onResume() {
        // The wrapper is marked visible on every resume and cleared again in onDestroy.
        obveTecWrapper?.setInterruptVisible(true)
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout binding and bind it to the activity.
        binding = ActivityObveTecInterruptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Start the loader and read the interrupt data and wrapper from the intent.
        binding.obveTecLoader.show()
        // From API 33 the type-checked getSerializable is used. On older versions, a value of the
        // wrong type becomes null through the safe cast.
        interruptData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getSerializable(
                DEMAND_SHAPING_DATA_KEY,
                ObveTecInterruptForUI::class.java
            )
        } else {
            intent.extras?.getSerializable(DEMAND_SHAPING_DATA_KEY) as? ObveTecInterruptForUI
        }

        obveTecWrapper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                DEMAND_SHAPING_WRAPPER_KEY,
                ObveTecWrapperInterface::class.java
            )
        } else {
            intent.getSerializableExtra(DEMAND_SHAPING_WRAPPER_KEY) as? ObveTecWrapperInterface
        }
        // The container fills the screen, so the centred target position computed from the screen
        // size matches the container's coordinates.
        binding.container.layoutParams.width = ObveTecUtils.getScreenWidth(this)
        binding.container.layoutParams.height = ObveTecUtils.getScreenHeight(this)
        // Tapping outside the pop up dismisses it.
        collapsedView = binding.collapsedView
        binding.outsideArea.setOnClickListener {
            onBackPressed()
        }
        interruptData?.let { interruptData ->
            obveTecWrapper?.interruptDisplayed(interruptData.id)
            obveTecWrapper?.let { wrapper ->
                val interruptionMapData = mapOf(
                    "header_creative_type" to interruptData.media.type,
                    "video_is_loop" to (interruptData.media.autoplayRotations ?: false).toString()
                )
                val eventMetaDetails = addValueNullable(interruptData.event_meta, interruptionMapData)
                wrapper.logInterruptShown(eventMetaDetails)
            }
        }
        // widthAndHeight and interruptView are set only in this block, so the rest of the activity
        // requires interruptData to be present in the intent.
        interruptData?.let { interruptData ->
            binding.obveTecPopUpContainer.obveTecPopUpDialog.apply {
                interruptView = this
                visibility = View.GONE
                // Uses an aspect ratio of 0.8 when the interrupt gives none.
                widthAndHeight = ObveTecUtils.getWidthAndHeightWithGivenAspectRatio(
                    interruptData.aspectRatio ?: DEFAULT_ASPECT_RATIO,
                    this@ObveTecInterruptActivity,
                )
                layoutParams?.width = widthAndHeight.first
                layoutParams?.height = widthAndHeight.second
                // The dialog content is filled only when a wrapper was passed in the intent.
                obveTecWrapper?.let { wrapper ->
                    update(
                        interruptContent = interruptData,
                        wrapper = wrapper,
                        videoFactoryInstance = {
                            videoFactory = VideoFactory(
                                VIDEO_FACTORY_SIZE,
                                this@ObveTecInterruptActivity,
                                this@ObveTecInterruptActivity.lifecycle
                            )
                            videoFactory
                        },
                        getActivityAudioManager = {
                            getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        }
                    )
                }
            }
            interruptData.dismissText?.let {
                setDismissText(it)
            }
            // Must run after widthAndHeight is set, because initAnimation sizes the zoomed view
            // from it.
            initAnimation(interruptData)
        }
    }
    companion object {
        const val DEMAND_SHAPING_DATA_KEY = "demand_shaping_data_key"
        const val DEMAND_SHAPING_WRAPPER_KEY = "demand_shaping_wrapper_key"
        private const val PADDING_4 = 4f
        private const val ANIMATION_DURATION = 450
        private const val CONST_100 = 100L
        private const val DEFAULT_ASPECT_RATIO = 0.8f
        private const val VIDEO_FACTORY_SIZE = 1
    }

    override fun onDestroy() {
        obveTecWrapper?.setInterruptVisible(false)
        obveTecWrapper?.clearInterrupts()
        // Releases the video players created through the factory passed to the dialog in onCreate.
        videoFactory?.releaseAll()
        super.onDestroy()
    }

    private fun setDismissText(dismissText: String) {
        binding.dismissText.text = dismissText
    }

    /**
     * Lifecycle method called when the activity is stopped.
     * Forwards the stop event to the interrupt view.
     */
    override fun onStop() {
        super.onStop()
        // interruptView is lateinit and is assigned only when interruptData is present.
        interruptView.onStopInvoked()
    }
}
