/*
 * Drives the home page header: theming of the toolbar, search bar and icons, status-bar layout
 * mode, the expand and collapse transitions of the header data block, and a chained sequence of
 * fade, height and Lottie animations driven by HeaderData. Callers normally call setHeaderTheme or
 * setLoadingHeaderTheme first, then expandHeaderView, which runs fadeinImageAnimation; its title
 * fade ends by starting the eta icon, subtitle and separator animations, and those in turn reach
 * playHeaderAnimation. The background Lottie listener and the eta icon listener, once registered,
 * hand control back into playHeaderAnimation or the looping subtitle coroutine. The shared state
 * is the looping-text Job and a main-thread Handler, and both are cleared by expandHeaderView and
 * onDestroy.
 */
package `in`.calteria.homepage.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleCoroutineScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.appsflyer.R
import com.calteria.pojo.Addresses
import com.calteria.pojo.SpanText
import `in`.calteria.extensions.getActivityContext
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.homepage.HomeThemeManager
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.network.api.BackgroundSupportData
import `in`.calteria.homepage.network.api.HeaderData
import `in`.calteria.homepage.setBitMapAccordingToBackgroundType
import `in`.calteria.util.ThemeManager
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.HeaderDataLayoutBinding
import databinding.HeaderDataViewBinding
import databinding.HomeSearchBarBinding
import app.images.ImageLoadRequest
import androidx.core.content.ContextCompat
import logging.CrashlyticsLogger
import logging.AppLogger
import outline.ElevationOutlineProvider
import kotlin.math.ceil

/**
 * Holds no view references of its own; every view is read from homeHeaderView at call time, so
 * each view-touching method quietly skips any view that is null at that moment.
 */
@Suppress("TooManyFunctions", "ComplexMethod")
class HeaderViewHelper(
    private val themeManager: ThemeManager,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val homeHeaderView: HeaderViewInterFace
) {

    /**
     * Kept so that expandHeaderView can cancel a running subtitle loop before starting a new
     * expand sequence.
     */
    private var textSwitchingAnimationJob: Job? = null
    /**
     * Bound to the main looper so posted Lottie starts run on the UI thread; onDestroy removes
     * everything posted here.
     */
    private val homeHandler = Handler(Looper.getMainLooper())

    /**
     * Fades the background Lottie view from 0 to 1 over 300 ms after a 100 ms delay, but only when
     * the background has a non-empty image; otherwise the view's alpha is left untouched.
     */
    private fun animateBackgroundImage(data: HeaderData?, view: LottieAnimationView?) {
        val background = data?.background?.image
        if (background.isNotNullAndNotEmpty() && view != null) {
            view.alpha = 0f
            view.animate()
                .alpha(1f)
                .setDuration(300L)
                .setStartDelay(100L)
                .setInterpolator(
                    EasingInterpolator(Ease.LINEAR)
                ).start()
        }
    }

    /**
     * Grows the eta description from 1 px to its full dimension height, then fades it in once the
     * growth ends.
     */
    private fun animateEtaDescription(resources: Resources, view: AppCompatTextView) {
        // Reached only from the end of animateEtaSeparator, so the description opens after the
        // separator has reached its height.
        with(ValueAnimator.ofInt(1, getDimens(R.dimen.homepage_header_description_height, resources))) {
            addUpdateListener {
                val height = it.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
            }

            // A 1 ms duration makes the height change close to a jump; the visible transition is
            // the 50 ms alpha fade started in onAnimationEnd.
            duration = 1
            interpolator = EasingInterpolator(Ease.LINEAR)
            view.alpha = 0f

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    view.animate()
                        .alpha(1f)
                        .setDuration(50L)
                        .start()
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationStart(p0: Animator) {}
            })
            start()
        }
    }

    /**
     * Reveals the eta icon, title and subtitle, then loads the icon either as a Lottie URL or as a
     * fallback image. Playback from the URL begins 100 ms after the icon's fade ends.
     */
    private fun animateEtaLottie(
        context: Context,
        handler: Handler,
        data: HeaderData?,
        headerDataLayout: HeaderDataLayoutBinding
    ) {
        // These views were set INVISIBLE by fadeinImageAnimation; making them visible at alpha 0
        // keeps their layout space while the later fades bring them in.
        headerDataLayout.etaTitle.alpha = 0f
        headerDataLayout.etaTitle.setVisibility(true)
        headerDataLayout.etaSubtitle.alpha = 0f
        headerDataLayout.etaSubtitle.setVisibility(true)
        headerDataLayout.etaIcon.alpha = 0f
        headerDataLayout.etaIcon.setVisibility(true)

        with(headerDataLayout.etaIcon) {
            setVisibility(true)
            setFailureListener { e ->
                CrashlyticsLogger.recordError(Throwable("failed to load lottie - $e"))
            }
            // With no eta icon, or with null data, nothing is loaded and the icon stays at alpha
            // 0.
            val icon = data?.eta?.icon
            if (data != null && icon != null) {
                val lottie = icon.lottieUrl
                if (lottie.isNotNullAndNotEmpty()) {
                    LottieCompositionFactory.fromUrl(context, icon.lottieUrl)
                    setFailureListener {
                        AppLogger.e("failed to load lottie")
                        ImageLoadRequest.ImageRequestBuilder(this, icon.fallbackImageUrl)
                            .setPlaceholder(-1).loadWithState()
                    }
                    // When a background Lottie is also playing, the icon gets no repeats;
                    // otherwise it gets 3. The listener from setEtaIconAnimationListener calls
                    // playHeaderAnimation when the icon animation ends, so this count affects how
                    // late that call comes.
                    repeatCount = if (data.background?.lottie.isNotNullAndNotEmpty()) 0 else 3
                } else {
                    ImageLoadRequest.ImageRequestBuilder(this, icon.fallbackImageUrl)
                        .setPlaceholder(-1).loadWithState()
                }
                // The start delay of 500 ms with a description, or 200 ms without, matches the
                // delay used for the subtitle in animateEtaSubtitle, so both begin together.
                animate()
                    .alpha(1f)
                    .setDuration(100L)
                    .setStartDelay(if (data.eta.description.isNotNull()) 500L else 200L)
                    .setInterpolator(
                        EasingInterpolator(Ease.LINEAR)
                    ).withEndAction {
                        // Posted on the shared homeHandler so that onDestroy can drop it if the
                        // screen goes away within the 100 ms window.
                        handler.postDelayed({
                            if (icon.lottieUrl.isNotNullAndNotEmpty()) {
                                setAnimationFromUrl(data.eta.icon.lottieUrl)
                                x()
                            }
                        }, 100L)
                    }.start()
            }
        }
    }

    /**
     * Grows the separator from 1 px to dp_1 over 100 ms while fading it in. Its end starts
     * animateEtaDescription, so separator and description always open in that order.
     */
    private fun animateEtaSeparator(resources: Resources, headerDataLayout: HeaderDataLayoutBinding) {
        val separator = headerDataLayout.separator
        with(ValueAnimator.ofInt(1, getDimens(R.dimen.dp_1, resources))) {
            addUpdateListener {
                val height = it.animatedValue as Int
                val layoutParams = separator.layoutParams
                layoutParams.height = height
                separator.layoutParams = layoutParams
            }

            duration = 100L
            interpolator = EasingInterpolator(Ease.LINEAR)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    animateEtaDescription(
                        resources,
                        headerDataLayout.etaReasonDescription
                    )
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationStart(p0: Animator) {}
            })
            // The alpha fade runs on the view's own property animator, in parallel with the height
            // ValueAnimator started just below.
            separator.alpha = 0f
            separator.animate().alpha(1f).setDuration(100L).start()
            start()
        }
    }

    /**
     * Sets the spanned subtitle text and fades it in over 250 ms. The title animation is started
     * from this fade's start action, so the title begins only once the subtitle's start delay has
     * passed.
     */
    private fun animateEtaSubtitle(data: HeaderData?) {
        homeHeaderView.headerDataView?.headerDataLayout?.etaSubtitle?.let {
            it.text = data?.eta?.subtitle?.text.spannedText(data?.eta?.subtitle?.span)
            it.animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(if (data?.eta?.description.isNotNull()) 500L else 200L)
                .setInterpolator(EasingInterpolator(Ease.LINEAR))
                .apply {
                    // Inside run, withStartAction still resolves to the ViewPropertyAnimator
                    // receiver, because HeaderViewHelper has no member of that name; the chain
                    // therefore stays on the subtitle's animator.
                    this@HeaderViewHelper.run {
                        withStartAction {
                            animateEtaTitle(data)
                        }.start()
                    }
                }
        }
    }

    /**
     * Fades the title in 120 ms after the subtitle starts. When the eta icon has no Lottie URL,
     * the title's end is what triggers playHeaderAnimation, since no icon animation will end to do
     * it.
     */
    private fun animateEtaTitle(data: HeaderData?) {
        homeHeaderView.headerDataView?.headerDataLayout?.etaTitle?.let {
            it.text = data?.eta?.title?.text.spannedText(data?.eta?.title?.span)
            it.animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(120L)
                .setInterpolator(EasingInterpolator(Ease.LINEAR))
                .apply {
                    this@HeaderViewHelper.run {
                        withEndAction {
                            if (data?.eta?.icon?.lottieUrl.isNullOrEmpty()) {
                                playHeaderAnimation(data)
                            }
                        }.start()
                    }
                }
        }
    }

    /**
     * Switches the window to stable fullscreen layout so background content extends under the
     * status bar. It then passes the dp_27 pixel size to X on both motion constraint sets and
     * calls j1 on the root.
     */
    private fun drawImageBehindStatusBar() {
        (homeHeaderView.root as? MotionLayout)?.let { rootView ->
            val context = rootView.context
            context?.getActivityContext()?.window?.decorView?.also {
                it.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            val resources = context?.resources

            // If the root has no resources, the method returns after changing the flags but before
            // touching the constraint sets.
            val statusBarHeight = resources?.getDimensionPixelSize(R.dimen.dp_27) ?: return
            homeHeaderView.homeToolBar?.let {
                rootView.getConstraintSet(R.id.start)?.X(it.id, ConstraintSet.TOP, statusBarHeight)
                rootView.getConstraintSet(R.id.end)?.X(it.id, ConstraintSet.TOP, statusBarHeight)
                rootView.j1()
            }
        }
    }

    /**
     * Builds the expanded header: grows the data layout from 1 px to its expanded or collapsed
     * height, prepares the eta views, and loads the title image. It then fades the title container
     * in, and the fade's end action starts the eta chain.
     */
    private fun fadeinImageAnimation(data: HeaderData?, context: Context, handler: Handler) {
        homeHeaderView.headerDataView?.headerDataLayout?.let { headerDataLayout ->
            val rootLayoutParams = headerDataLayout.root.layoutParams
            // Collapsing the layout to 1 px before making it visible means the first visible frame
            // is the start of the height animation, not the full layout.
            rootLayoutParams.height = 1
            headerDataLayout.root.layoutParams = rootLayoutParams
            headerDataLayout.root.setVisibility(true)

            val resources = context.resources
            // With a description the target is the expanded height and the duration is 670 ms;
            // without one it is the collapsed height over 500 ms.
            val animator = ValueAnimator.ofInt(
                1,
                if (data?.eta?.description.isNotNull()) {
                    getDimens(R.dimen.homepage_header_layout_expanded_height, resources)
                } else {
                    getDimens(R.dimen.homepage_header_layout_collapsed_height, resources)
                }
            )

            animator.addUpdateListener {
                val height = it.animatedValue as Int
                headerDataLayout.root.layoutParams = headerDataLayout.root.layoutParams.apply {
                    this.height = height
                }
            }

            animator.interpolator = EasingInterpolator(Ease.CIRC_OUT)
            animator.duration = if (data?.eta?.description.isNotNull()) 670L else 500L

            // The description and separator are pre-shrunk to 1 px so that animateEtaSeparator and
            // animateEtaDescription can grow them later from that same starting value.
            if (data?.eta?.description.isNotNull()) {
                headerDataLayout.etaReasonDescription.text = data?.eta?.description?.let {
                    it.text.spannedText(it.span, context)
                }
                val descriptionLayoutParams = headerDataLayout.etaReasonDescription.layoutParams
                descriptionLayoutParams.height = 1
                headerDataLayout.etaReasonDescription.layoutParams = descriptionLayoutParams
                headerDataLayout.separator.alpha = 0f
                val separatorLayoutParams = headerDataLayout.separator.layoutParams
                separatorLayoutParams.height = 1
                headerDataLayout.separator.layoutParams = separatorLayoutParams
                headerDataLayout.separator.setVisibility(true)
                headerDataLayout.etaReasonDescription.setVisibility(true)
            } else {
                headerDataLayout.separator.setVisibility(false)
                headerDataLayout.etaReasonDescription.setVisibility(false)
            }

            // INVISIBLE rather than GONE keeps their space in the layout during the root's height
            // animation; animateEtaLottie and the subtitle and title fades reveal them later.
            headerDataLayout.etaIcon.visibility = View.INVISIBLE
            headerDataLayout.etaTitle.visibility = View.INVISIBLE
            headerDataLayout.etaSubtitle.visibility = View.INVISIBLE
            // The text switcher is used only for a non-empty subtitle list with no eta
            // description. It starts showing the first entry, which is why the looping animation
            // skips index 0 on its first pass.
            if (data?.subtitle?.list.isNotNullAndNotEmpty() &&
                data?.eta?.description.isNull()
            ) {
                headerDataLayout.textSwitcher.setVisibility(true)
                headerDataLayout.textSwitcher.setCurrentText(
                    data?.subtitle?.list?.firstOrNull()?.text.spannedText(data?.subtitle?.list?.firstOrNull()?.span, context)
                )
            } else {
                headerDataLayout.textSwitcher.setVisibility(false)
            }

            headerDataLayout.titleImage.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(headerDataLayout.titleImage, data?.titleImage)
                .setPlaceholder(-1)
                .loadWithState()

            headerDataLayout.titleContainer.alpha = 0f
            with(headerDataLayout.titleContainer.animate()) {
                alpha(1f)
                    .setDuration(
                        if (data?.eta?.description.isNotNull()) {
                            300L
                        } else {
                            500L
                        }
                    )
                    .setInterpolator(EasingInterpolator(Ease.LINEAR))
                // The fade is 300 ms after a 200 ms delay when there is a description, or 500 ms
                // after 350 ms without one. The eta views animate only when eta is present, and
                // the separator and description only when a description exists.
                this@HeaderViewHelper.run {
                    withEndAction {
                        if (data?.eta.isNotNull()) {
                            animateEtaLottie(context, handler, data, headerDataLayout)
                            animateEtaSubtitle(data)
                        }
                        if (data?.eta?.description.isNotNull()) {
                            animateEtaSeparator(resources, headerDataLayout)
                        }
                    }
                }.setStartDelay(if (data?.eta?.description.isNotNull()) 200L else 350L)
            }

            // The height animator and the title fade are started together; the title fade carries
            // the start delay set above.
            animator.start()
            headerDataLayout.titleContainer.animate().start()
        }
    }

    /**
     * Used when the background has no type: a non-empty Lottie URL is tried first, then a
     * non-empty image, and otherwise the Lottie view is hidden.
     */
    private fun handleForData(data: BackgroundSupportData, context: Context) {
        if (data.lottie?.isNotEmpty() == true) {
            setLottieData(context, data.lottie, homeHeaderView.backgroundLottieView)
        } else if (data.image?.isNotEmpty() == true) {
            homeHeaderView.backgroundImageView?.let { imageView ->
                imageView.setBitMapAccordingToBackgroundType(
                    data,
                    ::beforeImageRendered,
                    ::onImageRendered
                )
            }
        } else {
            homeHeaderView.backgroundLottieView?.setVisibility(false)
        }
    }

    /**
     * A type of "LOTTIE" uses the Lottie URL, if any. Any other non-empty type is handed to the
     * image view with beforeImageRendered and onImageRendered passed as callbacks.
     */
    private fun handleForType(data: BackgroundSupportData, context: Context) {
        if (data.type == "LOTTIE") {
            data.lottie?.let {
                setLottieData(context, it, homeHeaderView.backgroundLottieView)
            }
        } else if (data.type.isNotNullAndNotEmpty()) {
            homeHeaderView.backgroundImageView?.let { imageView ->
                imageView.setBitMapAccordingToBackgroundType(
                    data,
                    ::beforeImageRendered,
                    ::onImageRendered
                )
            }
        }
    }

    /**
     * Only the types "IMAGE", "HYBRID_COLOR" and "GRADIENT" draw behind the status bar; any other
     * type, including a null type or null data, lays out below it.
     */
    private fun handleStatusBar(data: BackgroundSupportData?) {
        when (data?.type) {
            in listOf("IMAGE", "HYBRID_COLOR", "GRADIENT") -> {
                drawImageBehindStatusBar()
            }
            else -> {
                drawBelowStatusBar()
            }
        }
    }

    /**
     * Cycles the subtitle list through the text switcher on a Default-dispatcher coroutine tied to
     * the lifecycle scope, waiting timeInterval before each switch.
     */
    private fun loopingSwitchTextAnimation(data: HeaderData, switcher: TextSwitcher?) {
        textSwitchingAnimationJob = lifecycleCoroutineScope.launch(Dispatchers.Default) {
            val list = data.subtitle.list
            val count = list.size
            val timeInterval = data.subtitle.timeInterval
            // Example: with 3 entries and no loopCount, there are 8 passes; index 0 is skipped
            // only on the first pass, so 23 switches are shown, plus one more of the last entry if
            // isRepeatable.
            val loop = (data.subtitle.loopCount ?: 8)
            // Index 0 is skipped once because fadeinImageAnimation already made the first entry
            // the current text.
            var isFirstLoop = true
            var isJobActive: Boolean
            repeat(loop) {
                for (i in 0 until count) {
                    if (!isFirstLoop) {
                        isJobActive = this.isActive
                        showTextWithDelay(timeInterval, isJobActive, switcher, list[i])
                    } else {
                        isFirstLoop = false
                    }
                }
            }
            // A repeatable subtitle ends the loop on its last entry with one more delayed switch.
            if (data.subtitle.isRepeatable) {
                isJobActive = this.isActive
                showTextWithDelay(timeInterval, isJobActive, switcher, list.last())
            }
        }
    }

    /**
     * Plays whichever header animation the data calls for. A background Lottie wins over the
     * subtitle loop; in that case the loop is started from the Lottie end listener set in
     * setLottieAnimationListener.
     */
    private fun playHeaderAnimation(data: HeaderData?) {
        data?.run {
            when {
                // Null data does nothing at all, and data that matches neither branch also does
                // nothing.
                background?.lottie.isNotNullAndNotEmpty() -> {
                    homeHeaderView.backgroundLottieView?.let { lottieView ->
                        lottieView.setVisibility(true)
                        homeHeaderView.headerDataView?.headerDataLayout?.let { headerDataLayout ->
                            headerDataLayout.etaReasonDescription.setBackgroundColor(themeManager.getHeaderBgTheme())
                            headerDataLayout.separator.setBackgroundColor(themeManager.getHeaderBgTheme())
                        }
                        // The Lottie height is ceil(screenWidth × ratio), with a ratio of 0.33
                        // when absent; on a 1080 px wide screen that gives ceil(356.4) = 357 px,
                        // applied to both the start and end constraint sets.
                        val screenWidth = lottieView.resources.displayMetrics.widthPixels
                        (homeHeaderView.root as? MotionLayout).let { rootView ->
                            val ratio = background?.aspectRatio ?: 0.33f
                            rootView?.getConstraintSet(R.id.start)?.let {
                                it.constrainHeight(lottieView.id, ceil(screenWidth * ratio).toInt())
                            }
                            rootView?.getConstraintSet(R.id.end)?.let {
                                it.constrainHeight(lottieView.id, ceil(screenWidth * ratio).toInt())
                            }
                        }
                        // If the Lottie fails to load, the background view is made non-clickable,
                        // matching the state during playback set in setLottieAnimationListener.
                        lottieView.setFailureListener {
                            homeHeaderView.backgroundLottieView?.isClickable = false
                        }
                        lottieView.setAnimationFromUrl(background?.lottie)
                        lottieView.playAnimation()
                    }
                }
                // Looping needs at least two entries and no eta description, the same rule used by
                // showLoopingTextAnimationIfRequired.
                subtitle.list.isNotNullAndNotEmpty() && subtitle.list.size > 1 && eta?.description.isNull() -> {
                    loopingSwitchTextAnimation(this, homeHeaderView.headerDataView?.headerDataLayout?.textSwitcher)
                }
            }
        }
    }

    /**
     * Applies the theme manager's current colours to the header, toolbar and search bar; callers
     * set those values on themeManager before calling this.
     */
    private fun reloadTheme() {
        setUpTheme(themeManager)
        homeHeaderView.homeSearchBar?.run {
            root.background = themeManager.toolbarBackground().toDrawable()
            search.setTextColor(themeManager.getSearchBarComponentColor())
            search.setHintTextColor(themeManager.getSearchBarComponentColor())
            searchIcon.background?.setTint(themeManager.getSearchBarComponentColor())
            // The icon and badge recolouring is called inside the search-bar block, so it runs
            // only when homeSearchBar is present.
            setHeaderChanges()
        }
    }

    /**
     * A background type, when present, decides the rendering through handleForType; without one
     * the available fields decide through handleForData. The status bar mode is applied in both
     * cases.
     */
    private fun setExpandedBackgroundHeaderView(data: BackgroundSupportData, context: Context) {
        if (data.type.isNotNullAndNotEmpty()) {
            handleForType(data, context)
        } else {
            handleForData(data, context)
        }
        handleStatusBar(data)
    }

    /**
     * Makes the header data view visible and restores the header line to its full height, which
     * collapseHeaderView may have animated down to 0. It also resets the description and separator
     * backgrounds to white.
     */
    private fun setExpandedHeaderDataView(headerDataView: HeaderDataViewBinding?, context: Context) {
        headerDataView?.let { binding ->
            binding.root.setVisibility(true)
            with(binding.headerDataLayout) {
                etaReasonDescription.setBackgroundColor(context.getColor(R.color.white))
                separator.setBackgroundColor(context.getColor(R.color.white))
            }
            val headerLine = binding.headerLine
            val layoutParams = headerLine.layoutParams
            layoutParams.height = getDimens(R.dimen.homepage_header_line_view_height, context.resources)
            headerLine.layoutParams = layoutParams
        }
    }

    /**
     * Tints the address text, its start and end compound drawables (indexes 0 and 2 of the left,
     * top, right and bottom array) and the toolbar icons with the toolbar component colour. Badge
     * colours are applied only when the theme supplies them.
     */
    private fun setHeaderChanges() {
        val appliedColor = themeManager.getToolBarComponentColor()
        homeHeaderView.addressTextView?.let {
            it.setTextColor(appliedColor)
            val compoundDrawables = it.compoundDrawables
            // MULTIPLY tints by multiplying with the drawable's existing colours rather than
            // replacing them.
            compoundDrawables.getOrNull(0)?.colorFilter = PorterDuffColorFilter(appliedColor, PorterDuff.Mode.MULTIPLY)
            compoundDrawables.getOrNull(2)?.colorFilter = PorterDuffColorFilter(appliedColor, PorterDuff.Mode.MULTIPLY)
        }
        homeHeaderView.context?.let {
            ContextCompat.getDrawable(it, R.drawable.ic_profile_icon)?.run {
                setTint(appliedColor)
                homeHeaderView.profileIcon?.setImageDrawable(this)
            }
            ContextCompat.getDrawable(it, R.drawable.ic_cart_global)?.run {
                setTint(appliedColor)
                homeHeaderView.globalCartIcon?.setImageDrawable(this)
            }
            ContextCompat.getDrawable(it, R.drawable.ic_search_homepage)?.run {
                setTint(appliedColor)
                homeHeaderView.searchIcon?.setImageDrawable(this)
            }
            ContextCompat.getDrawable(it, R.drawable.separator_horizontal_header)?.run {
                setTint(themeManager.getSeparatorColor())
                homeHeaderView.headerDataView?.let { headerDataView ->
                    headerDataView.headerDataLayout?.let { headerDataLayout ->
                        headerDataLayout.separator.setImageDrawable(this)
                    }
                }
            }
        }
        themeManager.getCountBgColor()?.let {
            homeHeaderView.unReadMessagesCountTv?.run {
                background?.setTint(it)
            }
            homeHeaderView.cartStatusView?.run {
                background?.setTint(it)
            }
        }
        themeManager.getCountTextColor()?.let {
            homeHeaderView.unReadMessagesCountTv?.run {
                setTextColor(it)
            }
        }
    }

    /**
     * Writes the hint into both the hint and the text. A null or empty hint falls back to the
     * string resource.
     */
    private fun setHomeSearchBarHint(view: TextView, hint: String?) {
        if (hint.isNotNullAndNotEmpty()) {
            view.hint = hint
            view.text = hint
        } else {
            view.hint = view.context.resources.getString(R.string.search_your_favourite_items)
            view.text = view.context.resources.getString(R.string.search_your_favourite_items)
        }
    }

    /**
     * Asks LottieCompositionFactory for the composition at the URL, then shows the view and makes
     * it clickable; no animation is set or played here.
     */
    private fun setLottieData(context: Context, lottieUrl: String?, view: LottieAnimationView?) {
        LottieCompositionFactory.fromUrl(context, lottieUrl)
        view?.setVisibility(true)
        view?.isClickable = true
    }

    private fun setUpTheme(manager: ThemeManager) {
        homeHeaderView.root?.setBackgroundColor(manager.getHeaderBgTheme())
        homeHeaderView.homeToolBar?.setBackgroundColor(manager.getHeaderBgTheme())
    }

    /**
     * Does nothing when shouldLoad is false. Otherwise it starts the loop under the same size and
     * description rule that playHeaderAnimation uses.
     */
    fun showLoopingTextAnimationIfRequired(data: HeaderData, shouldLoad: Boolean) {
        if (!shouldLoad) {
            return
        }

        if (data.subtitle.list.size > 1 && data.eta?.description.isNull()) {
            loopingSwitchTextAnimation(data, homeHeaderView.headerDataView?.headerDataLayout?.textSwitcher)
        }
    }

    /**
     * Suspends for delayTime milliseconds, truncated from the Float (so 2500.9 waits 2500 ms),
     * then sets the text on the main thread. The delay throws CancellationException if the job is
     * cancelled while waiting.
     */
    suspend fun showTextWithDelay(
        delayTime: Float, show: Boolean,
        switcher: TextSwitcher?, text: SpanText?
    ) {
        // show is sampled by the caller before this delay, so it reflects whether the job was
        // active before waiting, not after.
        delay(delayTime.toLong())
        if (!show) return
        // Needed because the looping coroutine runs on Dispatchers.Default and the switcher must
        // be updated on the main thread.
        withContext(Dispatchers.Main) {
            switcher?.setText(getLaunchSpanText(text, switcher.context))
        }
    }

    /**
     * Resets the header line to its full height, then animates it to 0 over 150 ms and hides it
     * when done; the data view's root is made visible either way.
     */
    fun collapseHeaderView(headerDataView: HeaderDataViewBinding?) {
        headerDataView?.headerLine?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = getDimens(R.dimen.homepage_header_line_view_height, it.context.resources)
            it.layoutParams = layoutParams
        }
        headerDataView?.root?.setVisibility(true)
        headerDataView?.headerLine?.let { view ->
            val animator = ValueAnimator.ofInt(
                getDimens(R.dimen.homepage_header_line_view_height, view.context.resources),
                0
            )
            animator.addUpdateListener {
                val height = it.animatedValue as Int
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
            }
            animator.duration = 150
            animator.interpolator = EasingInterpolator(Ease.LINEAR)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationEnd(p0: Animator) {
                    view.setVisibility(false)
                }

                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
            })
            animator.start()
        }
    }

    /**
     * Undoes drawImageBehindStatusBar: it clears only the fullscreen and stable layout flags,
     * keeping any other UI flags, and passes 0 to X on both constraint sets before calling j1.
     */
    fun drawBelowStatusBar() {
        (homeHeaderView.root as? MotionLayout)?.let { rootView ->
            rootView.context?.getActivityContext()?.window?.decorView?.also {
                // AND with the inverted mask clears just those two bits and leaves the rest of
                // systemUiVisibility as it was.
                it.systemUiVisibility = (it.systemUiVisibility) and (
                    View
                        .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    ).inv()
            }

            homeHeaderView.homeToolBar?.let {
                rootView.getConstraintSet(R.id.start)?.X(it.id, ConstraintSet.TOP, 0)
                rootView.getConstraintSet(R.id.end)?.X(it.id, ConstraintSet.TOP, 0)
                rootView.j1()
            }
        }
    }

    /**
     * Entry point for expanding the header; each step reads from homeHeaderView, and a null data
     * or background just skips the steps that need it.
     */
    fun expandHeaderView(data: HeaderData?, context: Context) {
        setExpandedHeaderDataView(homeHeaderView.headerDataView, context)
        data?.background?.let {
            setExpandedBackgroundHeaderView(it, context)
        }
        // An older subtitle loop is cancelled before the new sequence, so it cannot keep switching
        // text in the freshly rebuilt switcher.
        textSwitchingAnimationJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
        fadeinImageAnimation(data, context, homeHandler)
        animateBackgroundImage(data, homeHeaderView.backgroundLottieView)
    }

    /**
     * Drops every pending runnable, including the delayed Lottie start from animateEtaLottie, so
     * nothing posted touches views after teardown.
     */
    fun onDestroy() {
        homeHandler.removeCallbacksAndMessages(null)
        homeHeaderView.backgroundImageView?.handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Prefers a non-blank tag, then a non-blank full address line, then a fallback string; blank
     * values such as whitespace count as missing.
     */
    fun setDeliveryAddress(context: Context, addresses: Addresses?) {
        homeHeaderView.addressTextView?.text = when {
            addresses?.tag.isNotNullAndNotBlank() -> {
                addresses?.tag
            }
            addresses?.fullAddressLine.isNotNullAndNotBlank() -> {
                addresses?.fullAddressLine
            }
            else -> {
                context.getString(R.string.address_not_fetched)
            }
        }
    }

    /**
     * Starts playHeaderAnimation when the eta icon animation ends, reading the model at that
     * moment so the current headerData is used.
     */
    fun setEtaIconAnimationListener(model: () -> HomeModel) {
        homeHeaderView.headerDataView?.headerDataLayout?.etaIcon?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The isRunning check keeps the header animation from being triggered while the
                // animator still reports itself as running.
                if (animation.isRunning.not()) {
                    playHeaderAnimation(model().headerData)
                }
            }
        })
    }

    /**
     * Loads theme values from header data when the manager is a HomeThemeManager, or from
     * preferences otherwise, then applies the status-bar mode and the colours. The values must be
     * loaded first because reloadTheme reads them.
     */
    fun setHeaderTheme(context: Context?, data: HeaderData?) {
        if (themeManager is HomeThemeManager) {
            themeManager.mapHeaderDataToTheme(data)
        } else {
            (themeManager as? ThemeManager)?.initValuesFromPrefs()
        }

        handleStatusBar(data?.background)
        themeManager.setDarkStatusBar(context?.getActivityContext())
        reloadTheme()
    }

    /**
     * Same order as setHeaderTheme but with the loading theme and without changing the status-bar
     * layout mode.
     */
    fun setLoadingHeaderTheme(context: Context?) {
        themeManager.setLoadingTheme()
        themeManager.setDarkStatusBar(context?.getActivityContext())
        reloadTheme()
    }

    /**
     * Blocks clicks on the background Lottie while it plays and restores them at the end. At the
     * end it starts the subtitle loop if needed, then calls onAnimationEnd. Both lambdas are
     * evaluated at end time, not at registration.
     */
    fun setLottieAnimationListener(
        model: () -> HomeModel,
        onAnimationEnd: () -> Unit,
        shouldLoadAnimation: () -> Boolean
    ) {
        homeHeaderView.backgroundLottieView?.let {
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(p0: Animator) {
                    it.isClickable = true
                    model().headerData?.let { data ->
                        showLoopingTextAnimationIfRequired(data, shouldLoadAnimation())
                    }
                    onAnimationEnd()
                }

                override fun onAnimationStart(p0: Animator) {
                    it.isClickable = false
                }
            })
        }
    }

    /**
     * Shows the search bar and always sets its hint. Background, elevation, outline and tinted
     * colours are applied only when applyTheme is true.
     */
    fun showSearchBar(
        searchBar: HomeSearchBarBinding?,
        hint: String?,
        applyTheme: Boolean,
        outLineProvider: ElevationOutlineProvider
    ) {
        searchBar?.apply {
            this.root.setVisibility(true)
            if (applyTheme) {
                this.root.background = themeManager.toolbarBackground().toDrawable()
                // Elevation is in pixels, so 20f is 20 px regardless of screen density.
                this.root.elevation = 20f
                this.root.outlineProvider = outLineProvider
                this.search.setTextColor(themeManager.getSearchBarComponentColor())
                this.search.setHintTextColor(themeManager.getSearchBarComponentColor())
                this.searchIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this.root.context,
                        R.drawable.ic_search_interaction_bar
                    )?.apply {
                        this.setTint(themeManager.getSearchBarComponentColor())
                    }
                )
            }
            setHomeSearchBarHint(
                this.search,
                hint
            )
        }
    }

    /**
     * Makes the whole window ignore touches; onImageRendered clears the flag again, and both are
     * passed together as callbacks for background image rendering.
     */
    fun beforeImageRendered() {
        homeHeaderView.context?.getActivityContext()?.window
            ?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Returns null-safe spanned text for the switcher; a null SpanText passes null text and span
     * to spannedText.
     */
    fun getLaunchSpanText(text: SpanText?, context: Context): SpannableString? {
        return text?.text.spannedText(text?.span, context)
    }

    /**
     * Truncates the dimension toward zero, so 12.75 px becomes 12 px.
     */
    private fun getDimens(dimenRes: Int, resources: Resources) = resources.getDimension(dimenRes).toInt()

    /**
     * setFlags(0, mask) clears FLAG_NOT_TOUCHABLE without changing other window flags.
     */
    fun onImageRendered() {
        homeHeaderView.context?.getActivityContext()?.window?.setFlags(0, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
