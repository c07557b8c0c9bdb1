/*
 * Drives a custom page screen through a binding, context and activity taken from the callback. The
 * screen has a MotionLayout header that moves between a start and an end constraint set, a shimmer
 * loading state, an error state and a RecyclerView of widgets. The caller is expected to call
 * showLoading, then showHeader and showWidgets or showError, and the hide methods to undo them;
 * data, analytics and navigation go back through the callback. Header visibility, error overlay
 * and viewport height are all changed by editing the start ConstraintSet and pushing it back with
 * updateState. lastState and motionListener persist between showHeader calls, so header media
 * playback can follow the last transition.
 */
package `in`.calteria.customPage.view

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import android.content.res.Resources
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import com.appsflyer.R
import com.calteria.pojo.Media
import com.calteria.pojo.MediaType
import com.calteria.utils.addSpacingDecoration
import com.calteria.utils.dpToPx
import app.images.ImageLoadRequest
import `in`.core.widgets.MultiMediaWidgetItemLayout
import `in`.calteria.customPage.data.CustomPageHeader
import `in`.calteria.customPage.data.Theme
import `in`.calteria.customPage.pagination.CustomPagePaginationListener
import `in`.calteria.extensions.setTopRoundedOutlineBounds
import `in`.calteria.extensions.setVisibility
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.PopupDialog
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.revampSnackbar.ui.RevampedSnackbarLayout
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.util.HeaderHandlerUtils
import `in`.calteria.util.performance.PerformanceLoggerLayoutManager
import app.sku.MediaErrorHandler
import home.recycling.FilteredViewPool
import widget.WidgetCallback

class CustomPageViewClass(
    private val callback: CustomPageViewCallback
) : CustomPageView {
    /**
     * binding, context and activity are read from the callback once, at construction. binding is
     * nullable, so every view access below goes through safe calls and quietly does nothing when
     * it is null.
     */
    private val binding = callback.binding
    private val context = callback.context
    private val activity = callback.activity
    /**
     * Id of the constraint set that the last completed transition ended on. -1 means no transition
     * has completed yet, and the listener treats that the same as the start state.
     */
    private var lastState : Int = -1
    /**
     * The listener currently registered on motionLayout. It is kept so a later showHeader can
     * remove it before adding a new one; otherwise each call would stack another listener that
     * drives the same media.
     */
    private var motionListener: MotionLayout.TransitionListener? = null

    companion object {
        private const val ANDROID = "android"
        private const val DIMEN = "dimen"
        private const val STATUS_BAR_HEIGHT = "status_bar_height"
        /**
         * viewPortHeightPercentage equal to 36 selects the 0.36 multiplier; every other value,
         * including null, selects 0.5.
         */
        private const val HEADER_SIZE_36 = 36
        private const val HEADER_SIZE_36_MULTIPLIER = 0.36f
        private const val HEADER_SIZE_50_MULTIPLIER = 0.5f
        /**
         * TEXT_MARGIN and IMAGE_MARGIN are dp values that are converted to px and added to the
         * status bar height for top margins.
         */
        private const val TEXT_MARGIN = 19
        private const val IMAGE_MARGIN = 10
        /**
         * Compared with the video player's playbackState; the video is only restarted when the
         * player reports this state.
         */
        private const val STATE_IDLE = 1
    }

    /**
     * Resolves the platform status bar dimension by name and converts it to pixels. If the
     * identifier lookup returns 0, getDimensionPixelSize throws Resources.NotFoundException.
     */
    private fun getStatusBarHeight(): Int {
        return activity.resources.getIdentifier(STATUS_BAR_HEIGHT, DIMEN, ANDROID).run(context.resources::getDimensionPixelSize)
    }

    /**
     * true tints the icon white (dark theme) and false tints it black; callers pass isDarkTheme so
     * icons contrast with the card background.
     */
    private fun setIconColors(view: ImageView, bool: Boolean) {
        DrawableCompat.setTint(
            DrawableCompat.wrap(view.drawable),
            if (bool) ContextCompat.getColor(context, `in`.dortarix.hypersdk.R.color.white)
            else ContextCompat.getColor(context, com.calteria.obvetec.R.color.black)
        )
    }

    /**
     * Every value other than LIGHT, null included, counts as dark. A header with no theme
     * therefore gets white icons and title text and loses the light status bar flag.
     */
    private fun isDarkTheme(theme: Theme?) = theme != Theme.LIGHT

    /**
     * A null string leaves the background as it is. A malformed string makes Color.parseColor
     * throw IllegalArgumentException.
     */
    private fun setBackgroundColor(colorString: String?) {
        colorString?.let { binding?.contentLayout?.setBackgroundColor(Color.parseColor(it)) }
    }

    private fun setTitle(title: String?) {
        binding?.titleText?.text = title
    }

    /**
     * Applies one dark/light decision to the status bar, the middle card, the three icons and the
     * title, so they always agree.
     */
    private fun setTheme(theme: Theme?) {
        setSystemBarTheme(isDarkTheme(theme))
        binding?.middleCard?.setCardBackgroundColor(
            if (isDarkTheme(theme)) context.resources.getColor(R.color.custom_page_background_dark)
            else context.resources.getColor(R.color.custom_page_background_light)
        )
        binding?.thirdImage?.apply {
            setIconColors(this, isDarkTheme(theme))
        }
        binding?.leftImage?.apply {
            setIconColors(this, isDarkTheme(theme))
        }
        binding?.titleText?.setTextColor(
            if (isDarkTheme(theme)) context.resources.getColor(`in`.dortarix.hypersdk.R.color.white)
            else context.resources.getColor(com.calteria.obvetec.R.color.black)
        )
        binding?.filterImage?.apply {
            setIconColors(this, isDarkTheme(theme))
        }
    }

    /**
     * Only the LIGHT_STATUS_BAR bit changes; all other systemUiVisibility flags are kept. Dark
     * mode clears the bit, so the system draws light status bar icons.
     */
    private fun setSystemBarTheme(isDarkMode: Boolean) {
        val window = activity.window
        var flags = window.decorView.systemUiVisibility
        flags =
            if (!isDarkMode) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }

    /**
     * Sets the expanded header height as a fraction of the screen height. Example: a 2000px screen
     * with width 36 gives 2000 × 0.36 = 720px, while null or 50 gives 1000px. Only the start set
     * changes, so the collapsed end state keeps its own height.
     */
    private fun setViewPortSize(width: Int?) {
        if (binding?.footerBinding == null) return
        val height = Resources.getSystem().displayMetrics.heightPixels
        val size: Float =
            if (width == null || width != HEADER_SIZE_36) HEADER_SIZE_50_MULTIPLIER
            else HEADER_SIZE_36_MULTIPLIER
        val dim = height.times(size).toInt()
        // Changes to this ConstraintSet take effect only once updateState is called below.
        val state = binding.motionLayout.getConstraintSet(R.id.start)
        state.constrainHeight(
            binding.footerBinding.root.id,
            dim
        )
        binding.motionLayout.updateState(R.id.start, state)
    }

    private fun setHeaderMedia(media: Media?, bgColorString: String?) {
        // Color.parseColor throws unless the string is a valid color such as "#RRGGBB". Because
        // the color is parsed first, a bad value fails before any header change. A missing color
        // falls back to the error background.
        binding?.footerBinding?.root?.let { root ->
            val color = bgColorString?.let { Color.parseColor(it) }
                ?: context.getColor(R.color.custom_page_error_background)
            // Shows the placeholder overlay and error background before loading starts. It is
            // replaced only when the load or visibility handler reports success, and it stays if
            // media is null.
            showErrorHeader(context.getColor(R.color.custom_page_error_background))
            media?.let {
                // The handler restores the media view and uses the header's collapsed color rather
                // than the error background.
                HeaderHandlerUtils.setVisibilityHandler(root, object : MediaErrorHandler {
                    override fun hideMediaError() {
                        hideErrorHeader(color)
                    }
                })
                // context must implement WidgetCallback; if it does not, this cast throws
                // ClassCastException.
                HeaderHandlerUtils.renderHeaderMedia(
                    media,
                    context as WidgetCallback,
                    errorTransformations(root, color),
                    mapOf("widget_type" to "custom_page_header"),
                    binding.footerBinding.root
                )
                // The audio button's margin includes the status bar height, so the button sits
                // below the status bar and not under it.
                val loaderMargin = context.resources.getDimensionPixelSize(R.dimen.margin_6)
                HeaderHandlerUtils.updateAudioButtonMargin(
                    binding.footerBinding.root,
                    loaderMargin,
                    getStatusBarHeight()
                )
                HeaderHandlerUtils.updateAudioButtonBackgroundResource(
                    binding.footerBinding.root,
                    R.drawable.custom_page_audio_button
                )
                val loaderHeight = context.resources.getDimensionPixelSize(R.dimen.height_56)
                val loaderWidth = context.resources.getDimensionPixelSize(R.dimen.width_56)
                HeaderHandlerUtils.updateAudioButtonLayoutParams(
                    loaderHeight,
                    loaderWidth,
                    context.resources.getDimensionPixelSize(R.dimen.margin_8),
                    binding.footerBinding.root
                )
            }
        }
    }

    /**
     * Builds the request customizer for header media. It rounds corners, tags the page name and
     * sizes the request from the layout's current params. A successful load swaps to the media
     * with the header color, and a failed load swaps back to the overlay with the error
     * background, so contentLayout's color follows the last load result.
     */
    private fun errorTransformations(layout: MultiMediaWidgetItemLayout, color:Int): (ImageLoadRequest.ImageRequestBuilder) -> ImageLoadRequest.ImageRequestBuilder {
        return {
            it.addRoundTransform()
            it.setPageInfo(callback.pageName)
            it.setCustomHeightWidth(layout.layoutParams.height, layout.layoutParams.width)
            it.setBaseHeightWidth(layout.layoutParams.height, layout.layoutParams.width)
            it.setCallback { bitmap ->
                hideErrorHeader(color)
            }
            it.setErrorCallback {
                showErrorHeader(context.getColor(R.color.custom_page_error_background))
            }
            it
        }
    }

    /**
     * A null set or view id is skipped; only the TOP margin is set.
     */
    private fun setMarginConstraint(state: ConstraintSet?, view: Int?, margin: Int) {
        view?.let {
            state?.setMargin(it, ConstraintSet.TOP, margin)
        }
    }

    /**
     * Order matters here. setBackgroundColor sets the collapsed color, but setHeaderMedia then
     * calls showErrorHeader, which replaces that color with the error background until media
     * loads. setupHeaderErrorView must run before setHeaderMedia so the overlay already holds the
     * placeholder when it is made visible.
     */
    override fun showHeader(header: CustomPageHeader?) {
        binding?.footerBinding?.root?.setVisibility(false)
        setViewPortSize(header?.viewPortHeightPercentage)
        setMotionListener(header)
        setTheme(header?.theme)
        setTitle(header?.title)
        setBackgroundColor(header?.scrollStateCollapsedColor)
        setupHeaderErrorView()
        setHeaderMedia(header?.media, header?.scrollStateCollapsedColor)
        setClickListeners()
        callback.triggerLoadAnalytics()
    }

    override fun setNetworkStateIdle() {
        callback.setNetworkStateIdle()
    }

    /**
     * Ends the loading state that showLoading started and re-enables the callback's scroll
     * listener.
     */
    override fun hideLoading() {
        binding?.shimmerLayout?.setVisibility(false)
        binding?.shimmerLayout?.stopShimmer()
        callback.setDisableScrollListener(false)
    }

    /**
     * Gives the start and end sets the same top margins so the header controls stay below the
     * status bar whether the header is expanded or collapsed. Example: at density 3 with a 72px
     * status bar, the cards get 30 + 72 = 102px and the title gets 57 + 72 = 129px.
     */
    override fun setupHeaderDimensions() {
        val statusBarHeight = activity.resources.getIdentifier(
            STATUS_BAR_HEIGHT, DIMEN, ANDROID
        ).run(context.resources::getDimensionPixelSize)
        val state = binding?.motionLayout?.getConstraintSet(R.id.start)
        setMarginConstraint(state, binding?.middleCard?.id, context.dpToPx(IMAGE_MARGIN) + statusBarHeight)
        setMarginConstraint(state, binding?.topCard?.id, context.dpToPx(IMAGE_MARGIN) + statusBarHeight)
        setMarginConstraint(state, binding?.filterImage?.id, context.dpToPx(IMAGE_MARGIN) + statusBarHeight)
        setMarginConstraint(state, binding?.titleText?.id, context.dpToPx(TEXT_MARGIN) + statusBarHeight)
        binding?.motionLayout?.updateState(R.id.start, state)

        val endState = binding?.motionLayout?.getConstraintSet(R.id.end)
        setMarginConstraint(endState, binding?.middleCard?.id, context.dpToPx(IMAGE_MARGIN) + statusBarHeight)
        setMarginConstraint(endState, binding?.topCard?.id, context.dpToPx(IMAGE_MARGIN) + statusBarHeight)
        setMarginConstraint(endState, binding?.filterImage?.id, context.dpToPx(IMAGE_MARGIN) + statusBarHeight)
        setMarginConstraint(endState, binding?.titleText?.id, context.dpToPx(TEXT_MARGIN) + statusBarHeight)
        binding?.motionLayout?.updateState(R.id.end, endState)
        // Keeps the error placeholder centered rather than scaled.
        binding?.overlayImage?.scaleType = ImageView.ScaleType.CENTER
    }

    /**
     * A network failure turns the page into an error screen with a back card and action image. Any
     * other error goes to the session check instead. Error analytics are sent in both cases.
     */
    override fun showError(e: Throwable?, networkFailure: Boolean) {
        callback.setDisableScrollListener(false)
        if (networkFailure) {
            binding?.contentLayout?.setBackgroundColor(context.getColor(R.color.custom_page_error_background))
            binding?.bottomCard?.setVisibility(true)
            binding?.actionImage?.setVisibility(true)
            binding?.headerBinding?.contentLayout?.setVisibility(true)
            callback.showNetworkError(e)
        } else {
            callback.checkSessionError(e)
        }
        callback.triggerErrorAnaytics(e)
    }

    /**
     * Re-enables the collapse transition that showLoading and hideWidgets disable. When connected,
     * the adapter is cleared first so the new widgets replace the old list; when offline, the
     * widgets are passed on without clearing.
     */
    override fun showWidgets(widgets: List<HomeScreenWidget>, isNetworkConnected: Boolean) {
        callback.setDisableScrollListener(false)
        binding?.motionLayout?.getTransition(R.id.transition)?.setEnabled(true)
        if (isNetworkConnected) {
            binding?.recyclerView?.setVisibility(true)
            callback.clearAdapterData()
            callback.logLmp()
        }
        callback.setDataToAdapter(widgets)
    }

    override fun hideHeader() { binding?.footerBinding?.root?.setVisibility(false) }

    override fun showContainerView() { binding?.motionLayout?.setVisibility(true) }

    /**
     * Only the connected path shows the shimmer, sets a back action on bottomCard and disables the
     * transition. The scroll listener is disabled in both paths; hideLoading, showError,
     * showWidgets and hideError turn it back on.
     */
    override fun showLoading(isNetworkConnected: Boolean) {
        if (isNetworkConnected) {
            binding?.contentLayout?.setBackgroundColor(context.getColor(`in`.dortarix.hypersdk.R.color.white))
            binding?.bottomCard?.setVisibility(true)
            // Throttled back action. A click within 400ms of the last handled click is ignored.
            // Example: a click at 10,000ms is handled, 10,300ms is ignored, and 10,450ms is
            // handled. This listener replaces any earlier one on bottomCard, and setClickListeners
            // replaces it in turn.
            binding?.bottomCard?.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                private val throttleTime: Long = 400
                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                        return
                    }
                    activity.onBackPressed()
                    // The time is recorded only after a handled click, so ignored clicks do not
                    // extend the window.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
            binding?.motionLayout?.getTransition(R.id.transition)?.setEnabled(false)
            binding?.shimmerLayout?.setVisibility(true)
            binding?.shimmerLayout?.startShimmer()
        }
        callback.setDisableScrollListener(true)
    }

    override fun hideContainerView() { binding?.motionLayout?.setVisibility(false) }

    /**
     * Reverses the view changes that the network branch of showError made, then re-enables
     * scrolling.
     */
    override fun hideError() {
        callback.showErrorContent()
        binding?.actionImage?.setVisibility(false)
        binding?.bottomCard?.setVisibility(false)
        binding?.headerBinding?.contentLayout?.setVisibility(false)
        callback.setDisableScrollListener(false)
    }

    /**
     * Returns the layout to its start state before disabling the transition, so the header is not
     * left collapsed while the transition is locked.
     */
    override fun hideWidgets() {
        binding?.motionLayout?.transitionToState(binding.motionLayout.startState)
        binding?.motionLayout?.getTransition(R.id.transition)?.setEnabled(false)
        binding?.recyclerView?.setVisibility(false)
        callback.removeAllItemFromAdapter()
    }

    /**
     * The animation duration and the dismissal delay are both 450ms, so the dialog is dismissed as
     * the exit animation ends.
     */
    fun dismissTooltip(popupDialog: PopupDialog) {
        val anim = AnimationUtils.loadAnimation(context, 2130772031)
        anim.interpolator = EasingInterpolator(Ease.EASE_OUT_EXPO)
        anim.duration = 450
        popupDialog.performGivenAnimation(anim)
        popupDialog.dismissAfterDelay(450)
    }

    /**
     * Each listener keeps its own lastClickTime, so the 400ms throttle applies to each view
     * separately. Three views go back, and the filter icon opens global search.
     */
    private fun setClickListeners() {
        binding?.middleCard?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private val throttleTime: Long = 400
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                    return
                }
                activity.onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        binding?.topCard?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private val throttleTime: Long = 400
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                    return
                }
                activity.onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        binding?.bottomCard?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private val throttleTime: Long = 400
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                    return
                }
                activity.onBackPressed()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        binding?.filterImage?.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            private val throttleTime: Long = 400
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
                    return
                }
                callback.openGlobalSearchActivity()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Uses one shared pool of recycled views, and recycle-on-detach returns children to that pool
     * when the RecyclerView is detached. If the layout manager is not a LinearLayoutManager, the
     * safe cast skips that call. The list starts at the top.
     */
    fun setupRecyclerView(
        rvAdapter: HomeAdapter<BaseCalteriaWidget>,
        recyclerViewPool: FilteredViewPool
    ) {
        binding?.recyclerView?.run {
            layoutManager = PerformanceLoggerLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = rvAdapter
            (layoutManager as? LinearLayoutManager)?.setRecycleChildrenOnDetach(true)
            setRecycledViewPool(recyclerViewPool)
            addSpacingDecoration()
            scrollToPosition(0)
        }
    }

    /**
     * A listener is added only when the layout manager is a LinearLayoutManager or a subclass of
     * it. Calling this before setupRecyclerView therefore adds nothing, and pagination gets no
     * scroll events.
     */
    fun setupRecyclerViewScrollListener(scrollListener: CustomPagePaginationListener) {
        when (binding?.recyclerView?.layoutManager) {
            is LinearLayoutManager -> binding?.recyclerView?.addOnScrollListener(scrollListener)
            else -> return
        }
    }

    /**
     * Logs only for video. A missing player or duration counts as 0, and a duration of 0 or less
     * is taken to mean the fallback is showing.
     */
    fun logMediaErrorEvent(type: MediaType?) {
        if (type != MediaType.VIDEO) return
        val duration: Long =
            binding?.footerBinding?.multimediaView?.videoPlayer?.duration ?: 0L
        if (duration <= 0L) callback.logMediaAnalyticsEvent("media_fail_fallback_shown", emptyMap())
    }

    private fun setupHeaderErrorView() {
        binding?.overlayImage?.scaleType = ImageView.ScaleType.CENTER
        binding?.overlayImage?.setImageResource(R.drawable.custom_page_media_placeholder)
    }

    /**
     * showErrorHeader and hideErrorHeader mirror each other. Each sets the background and toggles
     * the media root and the overlay in the start set only; the end set keeps its own visibility.
     */
    private fun showErrorHeader(bgColor: Int) {
        binding?.contentLayout?.setBackgroundColor(bgColor)
        val state = binding?.motionLayout?.getConstraintSet(R.id.start)
        binding?.footerBinding?.root?.id?.let { state?.setVisibility(it, View.INVISIBLE) }
        binding?.overlayImage?.id?.let { state?.setVisibility(it, View.VISIBLE) }
        binding?.motionLayout?.updateState(R.id.start, state)
    }

    private fun hideErrorHeader(bgColor: Int) {
        binding?.contentLayout?.setBackgroundColor(bgColor)
        val state = binding?.motionLayout?.getConstraintSet(R.id.start)
        binding?.footerBinding?.root?.id?.let { state?.setVisibility(it, View.VISIBLE) }
        binding?.overlayImage?.id?.let { state?.setVisibility(it, View.INVISIBLE) }
        binding?.motionLayout?.updateState(R.id.start, state)
    }

    /**
     * The outline is posted so it runs after layout, when cardOne's bounds are known. The snackbar
     * is then bound to the given lifecycle owner and data sources.
     */
    fun initRevampSnackbar(
        presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo,
        viewLifecycleOwner: LifecycleOwner,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        udfEvents: UDFEvents,
    ) {
        binding?.cardOne?.post {
            binding?.cardOne?.setTopRoundedOutlineBounds(
                context.resources.getDimensionPixelSize(R.dimen.dp_12)
            )
        }
        binding?.snackbarLayout?.initUdfSnackbar(
            viewLifecycleOwner,
            presenterRevampSnackBarInfo,
            globalCartDatabaseWrapper,
            udfEvents,
        )
    }

    /**
     * Media is captured from this header, so the listener follows the latest showHeader call. If
     * multimediaView is null, the whole block is skipped and any earlier listener stays
     * registered.
     */
    private fun setMotionListener(header: CustomPageHeader?) {
        binding?.footerBinding?.multimediaView?.run {
            val media = header?.media
            motionListener?.let { binding.motionLayout.removeTransitionListener(it) }
            val listener = object : MotionLayout.TransitionListener {
                // At transition start, Lottie always pauses. For video, leaving the end
                // (collapsed) state restarts playback only if the player is idle; leaving start,
                // or moving before any transition has completed, pauses it.
                override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                    when(media?.type) {
                        MediaType.LOTTIE -> lottieView?.pause()
                        MediaType.VIDEO -> {
                            when(lastState) {
                                R.id.end -> {
                                    if(videoPlayer?.player?.playbackState == STATE_IDLE){
                                        startVideo()
                                    }
                                }
                                R.id.start, -1 -> {
                                    videoPlayer?.pause()
                                }
                            }
                        }
                        else -> {}
                    }
                }

                // lastState is recorded before branching so the next onTransitionStarted knows
                // which side it is leaving. Reaching the end state leaves media as the start
                // callback left it; reaching any other state resumes Lottie or plays the video.
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    lastState = currentId
                    when(currentId){
                        R.id.end -> {}
                        else -> {
                            when(media?.type) {
                                MediaType.LOTTIE -> lottieView?.resume()
                                MediaType.VIDEO -> videoPlayer?.play()
                                else -> {}
                            }
                        }
                    }
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {}

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {}
            }
            motionListener = listener
            binding.motionLayout.addTransitionListener(listener)
        }
    }
}
