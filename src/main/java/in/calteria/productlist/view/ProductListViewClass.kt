/*
 * Drives the header of a product list screen whose views sit in a MotionLayout with a start and an
 * end constraint set. The binding, context and activity come from the callback once, at
 * construction, and every method works on those views or on the activity window. Callers choose
 * one of two paths: showHeader fills the default image and title header, while showMediaHeader and
 * then showMediaHeaderText build a media header. On the media path the error placeholder is shown
 * first, and media load callbacks swap it for the media view. A transition listener pauses and
 * resumes video or Lottie and changes the status bar tint, and it records the last settled state
 * in lastState.
 */
package `in`.calteria.productlist.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.DrawableCompat
import com.appsflyer.R
import com.calteria.pojo.MediaType
import com.calteria.pojo.sku.CalteriaRichText
import com.calteria.utils.applyBackground
import com.calteria.utils.setGradientBackground
import com.calteria.utils.setVisibleOrGone
import com.calteria.user.databinding.MainScreenBinding
import images.RichTextChecks
import app.images.ImageLoadRequest.ImageRequestBuilder
import widget.WidgetCallback
import `in`.core.widgets.MultiMediaWidgetItemLayout
import `in`.calteria.customPage.data.Theme
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.extensions.toArgb
import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.CustomGradient
import `in`.calteria.productlist.data.BackGroundForeGroundConfig
import `in`.calteria.productlist.data.ProductListHeader
import `in`.calteria.productlist.data.ProductListHeaderType
import `in`.calteria.util.HeaderHandlerUtils
import app.sku.MediaErrorHandler

/**
 * Every method changes views or window flags, so calls must happen on the main thread, as Android
 * requires for view access.
 */
class ProductListViewClass(callback: ProductListViewCallback) {
    private val callback: ProductListViewCallback
    internal val binding: MainScreenBinding
    private val context: Context
    internal val activity: Activity
    /**
     * Stays -1 until the first MotionLayout transition completes. After that it holds the id of
     * the constraint set that last finished, which onTransitionStarted reads to decide what to do
     * with video.
     */
    internal var lastState = -1

    init {
        this.callback = callback
        binding = callback.getBinding()
        context = callback.getContext()
        activity = callback.getActivity()
    }

    /**
     * Resolved by name from the platform's "android" package each time it is read; the value is
     * not cached.
     */
    private val statusBarHeight: Int
        get() {
            val statusBarHeightResId =
                activity.resources.getIdentifier(STATUS_BAR_HEIGHT, DIMEN, ANDROID)
            return context.resources.getDimensionPixelSize(statusBarHeightResId)
        }

    /**
     * Only FULL_MEDIA_WITH_TEXT gets the blur transform. Every other type, null included, gets the
     * round transform. It changes the builder in place and returns nothing.
     */
    private fun getTransformationType(builder: ImageRequestBuilder, type: ProductListHeaderType?) {
        if (type == ProductListHeaderType.FULL_MEDIA_WITH_TEXT) builder.addBlurTransform() else builder.addRoundTransform()
    }


    /**
     * Used only on the media path, so the default header's title, brand name and image are not
     * drawn under the media.
     */
    private fun hideDefaultHeader() {
        binding.tvHeaderTitle.setVisibility(false)
        binding.tvBrandName.setVisibility(false)
        binding.ivProductListHeader.setVisibility(false)
    }

    /**
     * The error view is set to INVISIBLE rather than GONE, so it keeps its layout space and any
     * constraints that depend on it do not move.
     */
    internal fun hideErrorHeader() {
        binding.ivHeaderMedia.root.setVisibility(View.VISIBLE)
        binding.ivHeaderMediaError.setVisibility(View.INVISIBLE)
    }

    /**
     * Tints the image's current drawable through DrawableCompat so the tint also works on older
     * API levels.
     */
    private fun setIconColors(backImg: ImageView, foreGroundColor: Int) {
        DrawableCompat.setTint(
            DrawableCompat.wrap(backImg.getDrawable()),
            foreGroundColor
        )
    }

    /**
     * Does nothing if either the set or the view id is null. Only the TOP margin is changed.
     */
    private fun setMarginConstraint(
        constraintSet: ConstraintSet?,
        subViewId: Int?,
        margin: Int
    ) {
        if (subViewId != null && constraintSet != null) {
            constraintSet.setMargin(
                subViewId,
                ConstraintSet.TOP,
                margin
            )
        }
    }

    /**
     * Builds a listener around the given header's media type. Each call registers one more
     * listener on motionLayout.
     */
    private fun setMotionListener(header: ProductListHeader?) {
        // Animations for each state and based on media types
        val multimediaView = binding.ivHeaderMedia.mediaItem
        val media = header?.media
        val transitionListener = object : MotionLayout.TransitionListener {

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                start: Int,
                end: Int,
                progress: Float
            ) {
            }

            // Lottie is paused on every transition. For video, the player is paused when no
            // transition has finished yet (-1) or when leaving start. When leaving end, the video
            // is restarted only if the player is in STATE_IDLE; otherwise it is left alone.
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

                when (media?.type) {
                    MediaType.LOTTIE -> multimediaView.lottieView?.pause()
                    MediaType.VIDEO -> {
                        when (lastState) {
                            -1 -> multimediaView.videoPlayer?.pause()
                            R.id.end -> {
                                if (multimediaView.videoPlayer?.player?.playbackState == STATE_IDLE) multimediaView.startVideo()
                            }
                            R.id.start -> multimediaView.videoPlayer?.pause()
                        }
                    }
                    else -> {}
                }
            }

            // When a transition finishes at end, the bar is forced to dark icons (false). Any
            // other state takes the header's own theme.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

                if (currentId == binding.motionLayout.endState) setSystemBarTheme(false) else setSystemBarTheme(
                    getStatusBarFontColor(header?.statusBarTheme)
                )
                // Recorded before the early return, so reaching end is still remembered for the
                // next onTransitionStarted.
                lastState = currentId
                // At end the media stays paused. It only resumes when a transition settles
                // somewhere else.
                if (currentId == R.id.end) return
                when (media?.type) {
                    MediaType.VIDEO -> multimediaView.videoPlayer?.play()
                    MediaType.LOTTIE -> multimediaView.lottieView?.play()
                    else -> {}
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {

            }

        }
        binding.motionLayout.addTransitionListener(transitionListener)
    }

    /**
     * Reads the current flags, changes one bit and writes them back, so other system UI flags are
     * kept. When true, LIGHT_STATUS_BAR is cleared and the icons turn light. When false, it is set
     * and the icons turn dark.
     */
    internal fun setSystemBarTheme(isDarkTheme: Boolean) {
        // Change status bar icons and text color based on the SystemBarThme
        // Theme.Dark ---> Status Bar White icons and Texts color
        // Theme.Light ---> Status Bar Black Icons and Texts color
        var flags = activity.window.decorView.systemUiVisibility
        flags = if (isDarkTheme) {
            // We want to change tint color to white again.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            // We want to change tint color to black.
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        activity.window.decorView.systemUiVisibility = flags
    }

    /**
     * Sets the media height in the start set as a percentage of the screen height. For example,
     * 2000 px at 40 gives 2000*40*0.01 = 800 px. The edited set has to go back through updateState
     * for MotionLayout to use it.
     */
    private fun setViewPortSize(viewPortSize: Int) {
        val height = Resources.getSystem().displayMetrics.heightPixels
        val set = binding.motionLayout.getConstraintSet(R.id.start)
        set.constrainHeight(
            binding.ivHeaderMedia.root.id,
            (height * viewPortSize * PERCENTAGE_VALUE_100).toInt()
        )
        binding.motionLayout.updateState(R.id.start, set)
    }

    /**
     * With a config, only the expanded button gets its card colour and icon tint. With null, both
     * cards lose their background colour and the expanded button loses its elevation.
     */
    private fun setupBackButton(config: BackGroundForeGroundConfig?) {
        if (config != null) {
            binding.backButtonExpanded.setCardBackgroundColor(config.backGroundColor.toArgb())
            setIconColors(
                binding.backButtonExpandedImage,
                config.foreGroundColor.toArgb()
            )
        } else {
            binding.backButtonExpanded.setCardBackgroundColor(null)
            binding.backButtonCollapsed.setCardBackgroundColor(null)
            binding.backButtonExpanded.elevation = 0f
        }
    }

    /**
     * Only null hides the icon. Any non-null URL shows the view and starts a load.
     */
    private fun setupBrandIconImage(url: String?) {
        if (url != null) {
            binding.IvBrandIconImage.setVisibleOrGone(true)
            ImageRequestBuilder(binding.IvBrandIconImage, url).loadWithState()
        } else binding.IvBrandIconImage.setVisibleOrGone(false)
    }

    /**
     * The start set takes the argument, and both callers use the default -1f. The end set always
     * takes the margin_8 dimension, whatever the argument is.
     */
    private fun setupElevation(elevationValue: Float = WRAPPER_ELEVATION) {
        var set = binding.motionLayout.getConstraintSet(R.id.start)
        set.setElevation(binding.footerDivider.id, elevationValue)
        binding.motionLayout.updateState(R.id.start, set)
        set = binding.motionLayout.getConstraintSet(R.id.end)
        set.setElevation(
            binding.footerDivider.id,
            context.resources.getDimension(R.dimen.margin_8)
        )
        binding.motionLayout.updateState(R.id.end, set)
    }

    /**
     * A null struct leaves the current background as it is. GRADIENT uses the struct's gradient,
     * and any other style type goes to applyBackground.
     */
    private fun setupHeaderBackground(bgStruct: BackgroundStruct?) {
        if (bgStruct != null) when (bgStruct.bgStylingType) {
            BackgroundStruct.BgStyleType.GRADIENT -> {
                binding.ivHeaderMedia.root.setGradientBackground(bgStruct.gradient)
            }
            else -> {
                binding.ivHeaderMedia.root.applyBackground(bgStruct)
            }
        }
    }

    private fun setupHeaderErrorView() {
        binding.ivHeaderMediaError.scaleType = ImageView.ScaleType.CENTER
        binding.ivHeaderMediaError.setImageResource(R.drawable.custom_page_media_placeholder)
    }

    /**
     * A null or empty URL leaves the view's visibility as it was; it does not hide the view.
     */
    private fun setupHeaderImageView(url: String?) {
        if (url.isNotNullAndNotEmpty()) {
            binding.ivProductListHeader.visibility = View.VISIBLE
            ImageRequestBuilder(binding.ivProductListHeader, url).loadWithState()
        }
    }

    /**
     * A null text collapses the subtitle with GONE, so the views below it move up.
     */
    private fun setupMediaHeaderSubTitle(text: CalteriaRichText?) {
        if (text != null) {
            binding.tvNewHeaderSubtitle.visibility = View.VISIBLE
            binding.tvNewHeaderSubtitle.text = spannedText(text.text, text.span, context)
        } else binding.tvNewHeaderSubtitle.visibility = View.GONE
    }

    /**
     * Same rule as the subtitle: null means GONE, otherwise the spans are applied through
     * spannedText.
     */
    private fun setupMediaHeaderTitle(text: CalteriaRichText?) {
        if (text != null) {
            binding.tvNewHeaderTitle.visibility = View.VISIBLE
            binding.tvNewHeaderTitle.text = spannedText(text.text, text.span, context)
        } else binding.tvNewHeaderTitle.visibility = View.GONE
    }

    /**
     * The error handler is registered before rendering, so media that becomes visible can hide the
     * placeholder. The context is cast to WidgetCallback, so a host that does not implement it
     * throws ClassCastException here.
     */
    private fun setupMediaView(header: ProductListHeader) {
        val media = header.media
        HeaderHandlerUtils.setVisibilityHandler(binding.ivHeaderMedia.root, object : MediaErrorHandler {
            override fun hideMediaError() {
                hideErrorHeader()
            }
        })
        HeaderHandlerUtils.renderHeaderMedia(
            media,
            context as WidgetCallback,
            errorTransformations(binding.ivHeaderMedia.root, header.type),
            headerView = binding.ivHeaderMedia.root,
        )

        val buttonMarginEnd = context.resources.getDimensionPixelSize(R.dimen.margin_6)

        // The audio button gets a margin_6 end margin plus the status bar height, so it sits below
        // the transparent status bar.
        HeaderHandlerUtils.updateAudioButtonMargin(
            binding.ivHeaderMedia.root,
            buttonMarginEnd,
            statusBarHeight,
        )

        HeaderHandlerUtils.updateAudioButtonBackgroundResource(
            binding.ivHeaderMedia.root,
            R.drawable.custom_page_audio_button,
        )
        // The size comes from height_56 and the offset from width_56; both, along with the
        // margin_8 end margin, are passed to the layout params update.
        val size = context.resources.getDimensionPixelSize(R.dimen.height_56)

        val offsetY = context.resources.getDimensionPixelSize(R.dimen.width_56)

        val marginEnd = context.resources.getDimensionPixelSize(R.dimen.margin_8)

        HeaderHandlerUtils.updateAudioButtonLayoutParams(
            size,
            offsetY,
            marginEnd,
            binding.ivHeaderMedia.root,
        )
    }

    /**
     * Only shows the text when hasText is true. Otherwise visibility is left as it was, not
     * hidden.
     */
    private fun setupSubTitle(description: CalteriaRichText?) {
        if (RichTextChecks.hasText(description)) {
            binding.tvBrandName.visibility = View.VISIBLE
            binding.tvBrandName.text = spannedText(description?.text, description?.span, context)
        }
    }

    /**
     * Same rule as setupSubTitle: without text the title's visibility is left alone.
     */
    private fun setupTitle(title: CalteriaRichText?) {
        if (RichTextChecks.hasText(title)) {
            binding.tvHeaderTitle.visibility = View.VISIBLE
            binding.tvHeaderTitle.text = spannedText(title?.text, title?.span, context)
        }
    }

    /**
     * Paints the placeholder with the fixed two-colour linear gradient before showing it, and
     * hides the media with INVISIBLE so the layout stays stable.
     */
    internal fun showErrorHeader() {
        binding.ivHeaderMediaError.setGradientBackground(getErrorGradient())
        binding.ivHeaderMedia.root.setVisibility(View.INVISIBLE)
        binding.ivHeaderMediaError.setVisibility(View.VISIBLE)
    }

    /**
     * Hides the media header's title, subtitle and brand icon. showHeader calls it first so the
     * default header shows none of the media text.
     */
    fun hideMediaHeaderText() {
        binding.tvNewHeaderTitle.setVisibility(false)
        binding.tvNewHeaderSubtitle.setVisibility(false)
        binding.IvBrandIconImage.setVisibility(false)
    }

    /**
     * Each of the three back buttons keeps its own lastClickTime. A tap within 400 ms of the last
     * handled tap on that same button is ignored. elapsedRealtime is monotonic, so changing the
     * clock does not affect this.
     */
    fun setClickListeners() {
        binding.backButtonExpanded.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }
                activity.onBackPressed()
                // The time is stored only after onBackPressed, so ignored taps do not extend the
                // 400 ms window.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })

        binding.backButtonCollapsed.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }
                activity.onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })

        binding.backButtonForErrors.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) {
                    return
                }
                activity.onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Puts the same four top offsets into both start and end, so the toolbar, back buttons and
     * title stay below the status bar in either state. For example, a 60 px bar gives the toolbar
     * a 60 px margin and the title subtitleOffset+60.
     */
    fun setupHeaderDimensions() {
        val statusBarHeight = this.statusBarHeight
        val backButtonHeight = context.resources.getDimensionPixelSize(R.dimen.margin_9)
        val subtitleOffset = context.resources.getDimensionPixelSize(R.dimen.margin_16)
        val startState = binding.motionLayout.getConstraintSet(R.id.start)
        setMarginConstraint(
            startState,
            binding.toolbar.id,
            statusBarHeight
        )
        setMarginConstraint(
            startState,
            binding.backButtonExpanded.id,
            backButtonHeight + statusBarHeight
        )
        setMarginConstraint(
            startState,
            binding.backButtonCollapsed.id,
            backButtonHeight + statusBarHeight
        )
        setMarginConstraint(
            startState,
            binding.toolbarTitle.id,
            subtitleOffset + statusBarHeight
        )
        binding.motionLayout.updateState(R.id.start, startState)
        val endState = binding.motionLayout.getConstraintSet(R.id.end)
        setMarginConstraint(endState, binding.toolbar.id, statusBarHeight)
        setMarginConstraint(
            endState,
            binding.backButtonExpanded.id,
            backButtonHeight + statusBarHeight
        )
        setMarginConstraint(
            endState,
            binding.backButtonCollapsed.id,
            backButtonHeight + statusBarHeight
        )
        setMarginConstraint(
            endState,
            binding.toolbarTitle.id,
            subtitleOffset + statusBarHeight
        )
        binding.motionLayout.updateState(R.id.end, endState)
        binding.ivHeaderMediaError.scaleType = ImageView.ScaleType.CENTER
    }

    /**
     * Sets systemUiVisibility to exactly LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN, which drops any
     * other flags. Content then draws under the transparent bar, and the margins from
     * setupHeaderDimensions move the toolbar below it.
     */
    fun setupStatusBar() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The default-header path; a null header is ignored. Title and subtitle only become visible
     * when they have text.
     */
    fun showHeader(header: ProductListHeader?) {
        if (header != null) {
            hideMediaHeaderText()
            setupElevation()
            setupBackButton(header.backButtonConfig)
            setupHeaderImageView(header.media.url)
            setupToolbarTitle(header.toolbarTitle)

            setupTitle(header.title)
            setupSubTitle(header.description)
            setupHeaderBackground(header.background)
        }
    }

    /**
     * The listener and status bar theme are set first. The error placeholder is shown before
     * setupMediaView, so it stays visible until a load callback or the MediaErrorHandler calls
     * hideErrorHeader.
     */
    fun showMediaHeader(header: ProductListHeader?) {
        if (header != null) {
            setMotionListener(header)
            setSystemBarTheme(getStatusBarFontColor(header.statusBarTheme))
            hideDefaultHeader()
            setupToolbarTitle(header.toolbarTitle)
            setupBackButton(header.backButtonConfig)
            header.viewPortHeightPercentage?.let { setViewPortSize(it.toInt()) }
            setupHeaderErrorView()
            showErrorHeader()
            setupMediaView(header)
        }
    }

    /**
     * Meant for the media path after showMediaHeader. A null title or description collapses its
     * view, and a null brand icon URL hides the icon.
     */
    fun showMediaHeaderText(header: ProductListHeader?) {
        if (header != null) {
            setupMediaHeaderTitle(header.title)
            setupMediaHeaderSubTitle(header.description)
            setupBrandIconImage(header.brandIconImage)
            setupElevation()
        }
    }

    /**
     * Returns a function that configures an ImageRequestBuilder. The view's layoutParams height
     * and width are read when the function runs, not when it is created. On success the error view
     * is hidden before the bitmap is shown; on failure the error header is shown.
     */
    private fun errorTransformations(
        view: MultiMediaWidgetItemLayout,
        headerType: ProductListHeaderType?
    ): (ImageRequestBuilder) -> ImageRequestBuilder {
        return { builder ->
            getTransformationType(builder, headerType)
            builder.setPageInfo(TAG)
            builder.setCustomHeightWidth(
                view.layoutParams.height,
                view.layoutParams.width
            )
            builder.setBaseHeightWidth(
                view.layoutParams.height,
                view.layoutParams.width
            )
            builder.setCallback{ bitmap ->
                hideErrorHeader()
                builder.showBitmap(bitmap)
            }
            builder.setErrorCallback {
                showErrorHeader()
            }
            builder.setPlaceholder(R.drawable.custom_page_media_placeholder)
            builder.setFallbackResId(R.drawable.custom_page_media_placeholder)
            builder
        }
    }

    /**
     * Builds the fixed gradient used behind the error placeholder, from the two colour constants
     * with LINEAR type.
     */
    private fun getErrorGradient(): CustomGradient {
        return CustomGradient(
            ERROR_GRADIENT_START_COLOR,
            endColor = ERROR_GRADIENT_END_COLOR,
            type = GRADIENT_TYPE,
        )
    }

    /**
     * A null title clears the toolbar text.
     */
    private fun setupToolbarTitle(title: String?){
        binding.toolbarTitle.text = title
    }

    /**
     * Returns true (light icons) for any non-null theme other than LIGHT. A null theme gives
     * false, which means dark icons.
     */
    internal fun getStatusBarFontColor(theme: Theme?): Boolean {
        return theme != null && theme != Theme.LIGHT
    }

    companion object {
        private const val ANDROID = "android"
        private const val DIMEN = "dimen"
        private const val GRADIENT_TYPE = "LINEAR"
        private const val STATUS_BAR_HEIGHT = "status_bar_height"
        private const val WRAPPER_ELEVATION = -1f
        /**
         * A multiplier that turns a whole-number percentage into a fraction; for example, 40
         * becomes 0.4.
         */
        private const val PERCENTAGE_VALUE_100 = 0.01f
        /**
         * Compared with the player's playbackState in onTransitionStarted to decide whether
         * leaving end restarts the video.
         */
        private const val STATE_IDLE = 1
        const val TAG = "ProductListActivity"
        private const val ERROR_GRADIENT_START_COLOR = "#FBFBFD"
        private const val ERROR_GRADIENT_END_COLOR = "#EBF0FA"
    }
}
