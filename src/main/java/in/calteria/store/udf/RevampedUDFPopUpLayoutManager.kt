package `in`.calteria.store.udf

import com.calteria.user.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.utils.CalteriaUtils
import app.ui.binding.LoadingWidgetBinding
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager.AnimationType.ANIMATION_TYPE_CONFETTI_ENDED
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager.AnimationType.ANIMATION_TYPE_HIDE_POPUP_ENDED
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager.AnimationType.ANIMATION_TYPE_PROGRESS_ENDED
import java.util.Stack
import javax.inject.Inject
import logging.CrashlyticsLogger

/**
 * Default duration in milliseconds of the text switcher's slide-in; the cart-limit init can
 * override it through toolTipDuration.
 */
const val ANIMATION_TOOLTIP_DURATION = 500L

/**
 * Injectable with an empty constructor, but most lateinit fields are set only by the init
 * overloads or by createView, so one of those must run before anything else.
 */
open class RevampedUDFPopUpLayoutManager @Inject constructor() : LifecycleObserver {
    internal lateinit var udfEvents: UDFEvents

    /**
     * Passed to every GlobalCartDatabaseWrapper so their subscriptions are released together in
     * onDestroy; once disposed there, anything added to it later is disposed at once.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set true when a show starts and false when a hide starts, not when the view turns GONE;
     * during a mode switch it stays false until the slide back up finishes.
     */
    var isShowing: Boolean = false
        private set
    /**
     * Key for the cart-total LiveData; passing a different value to the discount init moves the
     * subscription to the total for the new key.
     */
    internal lateinit var dzId: String
    /**
     * Compared by root view in both init overloads to tell a rebind of the same view from a new
     * one; set to null in onDestroy, after which most view steps do nothing.
     */
    internal var bindingRef: LoadingWidgetBinding? = null
    private lateinit var maxItemText: String
    /**
     * Holds "UDF" or "MAXITEMCOUNT"; an enum's default toString returns its name, so the string
     * literals and the TYPE comparisons agree.
     */
    private lateinit var type: String
    private var bgColor: String? = null
    private var textColor: String? = null
    private var icon: String? = null
    /**
     * Read from resources by the discount init and needed by setProgress, so that init must have
     * run on a view first.
     */
    private lateinit var rupeeSymbol: String

    private lateinit var progressBar: ProgressBar
    private lateinit var showAnimation: Animation
    private lateinit var showAnimationUdf: Animation
    private lateinit var hideAnimation: Animation
    /**
     * Total from the previous delivery; when it was 0, the next below-threshold text update is
     * posted 100 ms later instead of applied at once.
     */
    private var lastCartAmount = 0

    private var toolTipDuration: Long = ANIMATION_TOOLTIP_DURATION
    private lateinit var textSwitcherOut: Animation
    /**
     * Stays at Int.MAX_VALUE until discount data supplies a threshold, so no total counts as
     * reaching it before then; in discount mode it is also the bar's maximum.
     */
    private var thresholdAmount = Int.MAX_VALUE
    private var currentCartAmount = 0
    /**
     * Confetti guard: the progress-end handler plays confetti only while this is false and then
     * sets it true, so a run of totals above the threshold plays it once.
     */
    private var isConfettiEnded: Boolean = false
    private var isAnimationInProgress: Boolean = false
    /**
     * Set only when the discount init binds a new root; the first delivery at or above the
     * threshold then shows the popup without confetti.
     */
    private var firstCall = false
    /**
     * When null, cart-limit messages are not followed by a switch back to discount mode.
     */
    internal var udfDiscountData: UDFDiscountData? = null
    /**
     * Only hidePopUpWithDifferentType assigns it; the cart-limit init cancels it if it is still
     * running.
     */
    private var animatorSet: AnimatorSet? = null
    private lateinit var currentCartAmountLiveData: LiveData<Int>
    /**
     * One instance is kept across rebinds, so it can be removed from the old LiveData before it is
     * attached to the new one.
     */
    private var liveCartAmountObserver: LiveCartAmountObserver? = null
    private lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
    /**
     * One listener per AnimationType: confetti goes to the lottie view, progress to each progress
     * ObjectAnimator, and hide to the view slide-out.
     */
    private val animationListenerConfettiEnded = AnimationListener(ANIMATION_TYPE_CONFETTI_ENDED)
    private val animationListenerProgressEnded = AnimationListener(ANIMATION_TYPE_PROGRESS_ENDED)
    private val animationListenerHidePopup = AnimationListener(ANIMATION_TYPE_HIDE_POPUP_ENDED)
    /**
     * Only true is ever pushed, so its depth counts hide and confetti animations that have started
     * and have not yet ended or been cancelled.
     */
    private val animationStatusStack: Stack<Boolean> = Stack()
    /**
     * Created lazily on the main looper by dismissAfterDelay and shared, so a new dismissal
     * replaces any pending one.
     */
    private var handler: android.os.Handler? = null

    /**
     * Loads fresh animation objects and finds progressBar on each call, so settings made earlier,
     * such as the hide duration, start over.
     */
    private fun createView() {
        bindingRef?.root?.let { view ->
            showAnimation =
                AnimationUtils.loadAnimation(view.context, R.anim.slide_in_from_down)
            // The switcher's in-animation uses this, so each new message slides in over
            // toolTipDuration milliseconds.
            showAnimation.duration = toolTipDuration
            showAnimationUdf =
                AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.slide_in_from_down_udf
                )
            hideAnimation =
                AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.slide_out_down
                )
            hideAnimation.interpolator = com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.QUART_IN_OUT)
            textSwitcherOut =
                AnimationUtils.loadAnimation(
                    view.context,
                    R.anim.slide_out_to_top
                )
            // Replaced by 300 ms in hidePopupWithoutCheck before each hide starts.
            hideAnimation.duration = 1000
            progressBar = view.findViewById(R.id.progressBar)
            // If the view with this id is not a TextSwitcher, the safe cast leaves the switcher
            // unconfigured instead of throwing.
            val textSwitcher = view.findViewById<View>(R.id.textSwitcher) as? TextSwitcher
            textSwitcher?.setInAnimation(showAnimation)
            textSwitcher?.setOutAnimation(textSwitcherOut)
        }
    }

    /**
     * Binds discount mode: takes the threshold, resubscribes the shared observer to the total for
     * dzId, then styles the bar and text switcher; createView reads bindingRef, so the caller sets
     * it beforehand.
     */
    fun createViewForUdf(
        binding: LoadingWidgetBinding,
        lifecycleOwner: LifecycleOwner
    ) {
        val view = binding.root
        type = "UDF"
        // With no discount data held, the previous threshold is kept, which is Int.MAX_VALUE if
        // none was ever set.
        thresholdAmount = if (udfDiscountData != null) {
            udfDiscountData!!.thresholdAmount().toInt()
        } else {
            thresholdAmount
        }
        val context = view.context
        // Each call builds a new wrapper, and all of them share compositeDisposable, so onDestroy
        // releases them together.
        globalCartDatabaseWrapper = GlobalCartDatabaseWrapper(
            context,
            compositeDisposable,
            CalteriaRoomDatabase.getDatabase(view.context)
        )
        val liveCartAmountObserver = liveCartAmountObserver ?: LiveCartAmountObserver().also {
            this.liveCartAmountObserver = it
        }
        // Detaching the shared observer from the previous LiveData first leaves a single
        // subscription, so totals for an old dzId stop arriving.
        if (::currentCartAmountLiveData.isInitialized) {
            currentCartAmountLiveData.removeObserver(liveCartAmountObserver)
        }
        currentCartAmountLiveData = globalCartDatabaseWrapper.getLiveCurrentCartAmount(dzId)
        currentCartAmountLiveData.observe(lifecycleOwner, liveCartAmountObserver)
        createView()
        progressBar.visibility = View.VISIBLE
        progressBar.setProgressDrawableTiled(
            view.context.getDrawable(R.drawable.drawable_progress_discount)
        )
        // Progress is counted in cart-amount units: with a threshold of 500, a total of 200 fills
        // 40 percent of the bar.
        progressBar.max = thresholdAmount
        (binding.textSwitcher.getChildAt(0) as? TextView)?.setTextColor(
            ContextCompat.getColor(
                view.context,
                `in`.dortarix.hypersdk.R.color.white
            )
        )
        (binding.textSwitcher.getChildAt(1) as? TextView)?.setTextColor(
            ContextCompat.getColor(
                view.context,
                `in`.dortarix.hypersdk.R.color.white
            )
        )
        binding.textSwitcher.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                R.color.color_211D32
            )
        )
    }

    /**
     * Shows the cart-limit message at once, without the positive-total check that showPopUp
     * applies, and schedules what happens three seconds later.
     */
    private fun createViewForMaxItemCount(
        binding: LoadingWidgetBinding,
        lifecycleOwner: LifecycleOwner,
        textColor: String?,
        bgColor: String?,
        icon: String?
    ) {
        type = TYPE.MAXITEMCOUNT.toString()
        createView()
        val view = binding.root
        binding.textSwitcher.setBackgroundColor(bgColor.parseColorSafe("#EF702E"))
        val sd = GradientDrawable()
        sd.shape = GradientDrawable.RECTANGLE
        sd.setColor(bgColor.parseColorSafe("#EF702E"))
        val radius = CalteriaUtils.dpToPx(2, view.context)
        // GradientDrawable takes x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners in turn, so only the two top corners get 2 dp.
        sd.cornerRadii = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            0f,
            0f,
            0f,
            0f
        )
        progressBar.setProgressDrawableTiled(sd)
        (binding.textSwitcher.getChildAt(0) as? TextView)?.setTextColor(
            textColor.parseColorSafe(
                "#FFFFFF"
            )
        )
        (binding.textSwitcher.getChildAt(1) as? TextView)?.setTextColor(
            textColor.parseColorSafe(
                "#FFFFFF"
            )
        )
        // setCurrentText replaces the visible text without running the switcher's in and out
        // animations.
        binding.textSwitcher.setCurrentText(maxItemText)
        showPopUpWithoutCheck()
        binding.iconImage.visibility = View.VISIBLE
        binding.iconImage.let {
            ImageLoadRequest.ImageRequestBuilder(
                it,
                icon
            ).setPlaceholder(R.drawable.ic_favicon_maxitemcount_new).loadWithState()
        }
        // After three seconds either hand back to discount mode through the discount init, which
        // animates the switch when the popup is showing on the same root, or slide out; the lambda
        // checks the data again because removeUdfData may clear it in the meantime.
        if (udfDiscountData.isNotNull()) {
            dismissAfterDelay(
                {
                    if (udfDiscountData != null) init(
                        bindingRef,
                        udfDiscountData!!,
                        dzId,
                        lifecycleOwner,
                        udfEvents,
                        dismissCartLimitReachedTooltip
                    )
                }, 3000L
            )
        } else {
            dismissAfterDelay({
                hidePopupWithoutCheck()
            }, 3000L)
        }
    }

    /**
     * Before posting, this removes every pending callback and message on the shared handler, so
     * only the most recently scheduled action runs; delay is in milliseconds.
     */
    private fun dismissAfterDelay(resetAction: () -> Unit, delay: Long) {
        if (handler == null) {
            handler = android.os.Handler(Looper.getMainLooper())
        }
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed(
            {
                resetAction()
            },
            delay
        )
    }

    /**
     * Slides out only while the view is visible and the stored total is 0.
     */
    private fun hidePopUpIfNeeded() {
        bindingRef?.root?.let { view ->
            if (view.visibility == View.VISIBLE && currentCartAmount == 0) {
                hidePopupWithoutCheck()
            }
        }
    }

    /**
     * Moves a visible popup to the mode named by type: it slides down by the item height, is
     * restyled while lowered, then slides back up; inside this method the parameter type shadows
     * the field.
     */
    private fun hidePopUpWithDifferentType(lifecycleOwner: LifecycleOwner, type: String) {
        // Hides a confetti animation that is still playing.
        bindingRef?.animationView?.let {
            if (it.isAnimating)
                it.visibility = View.GONE
        }
        // The field switches before the animation starts, so totals that arrive during the switch
        // already follow the new mode.
        this.type = type
        isShowing = false
        bindingRef?.root?.let { view ->
            val hidePosition =
                ValueAnimator.ofFloat(
                    0f,
                    getDimens(R.dimen.udf_tooltip_item_height).toFloat()
                )
            hidePosition.interpolator = com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.QUART_IN_OUT)
            hidePosition.addUpdateListener { animation ->
                view.translationY = animation.animatedValue as Float
            }
            hidePosition.duration = 200
            val showPosition =
                ValueAnimator.ofFloat(
                    getDimens(R.dimen.udf_tooltip_item_height).toFloat(),
                    0f
                )
            showPosition.interpolator = com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.QUART_IN_OUT)
            showPosition.addUpdateListener { animation ->
                view.translationY = animation.animatedValue as Float
            }
            showPosition.duration = 200

            // Colors run from the current mode's background to the target's: toward "UDF" they go
            // from bgColor (given #EF702E as the fallback) to color_211D32, and the reverse
            // otherwise.
            val fromColor =
                if (type == "UDF") bgColor.parseColorSafe("#EF702E") else ContextCompat.getColor(
                    view.context,
                    R.color.color_211D32
                )
            val toColor =
                if (type == "UDF") ContextCompat.getColor(
                    view.context,
                    R.color.color_211D32
                ) else bgColor.parseColorSafe("#EF702E")
            val animationColorBack =
                ObjectAnimator.ofInt(
                    view.findViewById<View>(R.id.textSwitcher),
                    "backgroundColor",
                    fromColor,
                    toColor
                )
            // Runs on every frame of the color animation, so the restyling below is reapplied
            // while the view is lowered; the branch tests the target type parameter, not the
            // field.
            animationColorBack.addUpdateListener {
                if (type == "MAXITEMCOUNT") {
                    val sd = GradientDrawable()
                    sd.shape = GradientDrawable.RECTANGLE
                    sd.setColor(bgColor.parseColorSafe("#EF702E"))
                    val radius = CalteriaUtils.dpToPx(2, view.context)
                    sd.cornerRadii = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    progressBar.setProgressDrawableTiled(sd)
                    (bindingRef?.textSwitcher?.getChildAt(0) as? TextView)?.setTextColor(
                        textColor.parseColorSafe(
                            "#FFFFFF"
                        )
                    )
                    (bindingRef?.textSwitcher?.getChildAt(1) as? TextView)?.setTextColor(
                        textColor.parseColorSafe(
                            "#FFFFFF"
                        )
                    )
                    bindingRef?.textSwitcher?.setCurrentText(maxItemText)
                    bindingRef?.iconImage?.visibility = View.VISIBLE
                    bindingRef?.iconImage?.let { image ->
                        ImageLoadRequest.ImageRequestBuilder(
                            image,
                            icon
                        ).setPlaceholder(R.drawable.ic_favicon_maxitemcount_new)
                            .loadWithState()
                    }
                } else {
                    (bindingRef?.textSwitcher?.getChildAt(0) as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            `in`.dortarix.hypersdk.R.color.white
                        )
                    )
                    (bindingRef?.textSwitcher?.getChildAt(1) as? TextView)?.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            `in`.dortarix.hypersdk.R.color.white
                        )
                    )
                    progressBar.setProgressDrawableTiled(
                        view.context.getDrawable(R.drawable.drawable_progress_discount)
                    )
                    // A total already at the threshold marks confetti as done before the bar
                    // animates, so the progress-end handler shows the success text without
                    // replaying confetti.
                    if (currentCartAmount >= thresholdAmount) {
                        isConfettiEnded = true
                        bindingRef?.textSwitcher?.setCurrentText(udfDiscountData?.successString())
                        updateCircularProgress(currentCartAmount)
                        bindingRef?.iconImage?.setImageResource(R.drawable.ic_favicon_maxitemcount_new)
                    } else {
                        isConfettiEnded = false
                        setProgress(bindingRef)
                    }
                }
            }
            animationColorBack.setEvaluator(ArgbEvaluator())
            animationColorBack.duration = 0
            // AnimatorSet.setDuration applies to every child, so the slide down, color change and
            // slide up each take 400 ms in sequence, about 1.2 s in all, in place of the 200 ms
            // and 0 ms set above.
            animatorSet = AnimatorSet().apply {
                duration = 400
                play(showPosition).after(animationColorBack)
                play(animationColorBack).after(hidePosition)
                start()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The popup counts as showing only after the slide back up; a switch into
                        // cart-limit mode then schedules the three-second return when discount
                        // data exists.
                        isShowing = true
                        if (type == TYPE.MAXITEMCOUNT.toString() && udfDiscountData.isNotNull()) {
                            dismissAfterDelay(
                                {
                                    if (udfDiscountData != null) init(
                                        bindingRef,
                                        udfDiscountData!!,
                                        dzId,
                                        lifecycleOwner,
                                        udfEvents,
                                        dismissCartLimitReachedTooltip
                                    )
                                },
                                3000L
                            )
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Removes every listener from the set, this one included; the cart-limit init
                    // cancels a running switch.
                    override fun onAnimationCancel(animation: Animator) {
                        animatorSet?.removeAllListeners()
                    }
                })
            }
        }
    }

    /**
     * Slides out over 300 ms without checks; on end, the hide listener sets the view GONE and logs
     * the disappearance.
     */
    private fun hidePopupWithoutCheck() {
        isShowing = false
        bindingRef?.root?.let { view ->
            hideAnimation.setAnimationListener(animationListenerHidePopup)
            hideAnimation.duration = 300
            view.startAnimation(hideAnimation)
        }
    }

    /**
     * These three log helpers report the stored total only in discount mode and do nothing before
     * type is first set.
     */
    private fun logUDFPopUpDisappeared() {
        if (::type.isInitialized) {
            if (type == "UDF") {
                udfEvents.logUDFDisappearEvent(currentCartAmount.toString())
            }
        }
    }

    private fun logUDFPopUpLoaded() {
        if (::type.isInitialized) {
            if (type == "UDF") {
                udfEvents.logUDFLoadEvent(currentCartAmount.toString())
            }
        }
    }

    private fun logUDFThresholdReached() {
        if (::type.isInitialized) {
            if (type == "UDF") {
                udfEvents.logUDFThresholdReachedEvent(currentCartAmount.toString())
            }
        }
    }

    /**
     * Starting a hide or confetti animation pushes an entry; ending or cancelling pops one. Once
     * the stack is empty and the bar differs from the stored total, a total below the threshold
     * that was held back is applied: the popup is shown and the bar animates to it.
     */
    private fun setAnimationInProgress(isAnimationInProgress: Boolean) {
        this.isAnimationInProgress = isAnimationInProgress
        if (this.isAnimationInProgress) {
            animationStatusStack.push(isAnimationInProgress)
        } else if (!this.isAnimationInProgress && !animationStatusStack.isEmpty()) {
            // Only true is ever pushed, so this check passes whenever the stack is non-empty, and
            // each end pops exactly one entry.
            if (animationStatusStack.peek()) {
                animationStatusStack.pop()
            }
        }
        if (animationStatusStack.isEmpty() && progressBar.progress != currentCartAmount) {
            bindingRef?.root.let {
                if (currentCartAmount < thresholdAmount) {
                    showPopUp()
                    updateCircularProgress(currentCartAmount)
                }
            }
        }
    }

    /**
     * Negative totals are ignored. With the stack empty, threshold 500, the view GONE and a total
     * of 200, the popup is shown, which makes it VISIBLE, so the next check animates the bar to
     * 200.
     */
    private fun setCurrentCartAmount(currentCartAmount: Int) {
        if (currentCartAmount >= 0) {
            this.currentCartAmount = currentCartAmount
            if (animationStatusStack.isEmpty()) {
                val view = bindingRef?.root
                if (view != null && view.visibility == View.GONE && currentCartAmount > 0 && currentCartAmount < thresholdAmount) {
                    showPopUp()
                }
                if (view != null && view.visibility == View.VISIBLE) {
                    updateCircularProgress(currentCartAmount)
                } else if (currentCartAmount >= thresholdAmount && (view != null && view.visibility == View.GONE) && progressBar.progress == 0 && !firstCall) {
                    showPopUp()
                    updateCircularProgress(currentCartAmount)
                }
            }
        }
    }

    /**
     * Always hides the icon; with discount data it shows prefix, amount and postfix, where
     * amountString receives the rupee symbol plus the remaining amount (threshold 500 and total
     * 200 give 300, with a space on each side), then animates the bar to the total.
     */
    private fun setProgress(binding: LoadingWidgetBinding?) {
        binding?.iconImage?.visibility = View.GONE
        if (udfDiscountData.isNotNull()) {
            val spannableString = SpannableStringBuilder(udfDiscountData?.prefixString()).append(
                udfDiscountData?.amountString(" $rupeeSymbol${thresholdAmount - currentCartAmount} ")
            ).append(udfDiscountData?.postfixString())
            binding?.let { bd ->
                bd.textSwitcher.setCurrentText(spannableString)
            }
            updateCircularProgress(currentCartAmount)
        }
    }

    /**
     * Animates progress from its current value to progressTo over 500 ms with an accelerating
     * curve; the listener receives this animator's start and end.
     */
    private fun setProgressWithAnimation(progressTo: Int, listener: Animator.AnimatorListener) {
        val animation = ObjectAnimator.ofInt(progressBar, "progress", progressTo)
        animation.duration = 500
        animation.interpolator = AccelerateInterpolator()
        animation.addListener(listener)
        animation.start()
    }

    /**
     * Shows the popup only for a positive total: it stops any running view animation, logs the
     * load, hides the icon and slides in over 500 ms.
     */
    private fun showPopUp() {
        if (currentCartAmount > 0) {
            bindingRef?.let {
                it.root.let { view ->
                    view.clearAnimation()
                    logUDFPopUpLoaded()
                    it.iconImage.visibility = View.GONE
                    isShowing = true
                    showAnimationUdf.interpolator = com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.QUART_IN_OUT)
                    showAnimationUdf.duration = 500
                    showAnimationUdf.zAdjustment = Animation.ZORDER_BOTTOM
                    view.visibility = View.VISIBLE
                    showAnimation.let {
                        view.startAnimation(showAnimationUdf)
                    }
                }
            }
        }
    }

    /**
     * Same slide-in as showPopUp but over 300 ms, for any total, and without clearing a running
     * animation or logging.
     */
    private fun showPopUpWithoutCheck() {
        bindingRef?.root?.let { view ->
            isShowing = true
            showAnimationUdf.interpolator = com.daasuu.ei.EasingInterpolator(com.daasuu.ei.Ease.QUART_IN_OUT)
            showAnimationUdf.duration = 300
            showAnimationUdf.zAdjustment = Animation.ZORDER_BOTTOM
            view.visibility = View.VISIBLE
            showAnimation.let {
                view.startAnimation(showAnimationUdf)
            }
        }
    }

    /**
     * Plays the confetti; its listener pushes the stack on start and, on end, pops it and marks
     * confetti as ended. A load failure is recorded as an error.
     */
    private fun startThresholdAnimation() {
        bindingRef?.let { binding ->
            binding.animationView?.let { animationView ->
                animationView.visibility = View.VISIBLE
                animationView.setFailureListener {
                    CrashlyticsLogger.recordError(Throwable("failed to load lottie - $it"))
                }
                animationView.addAnimatorListener(animationListenerConfettiEnded)
                animationView.playAnimation()
            }
        }
    }

    /**
     * The confetti guard resets only when the stored total is below the threshold; the progress
     * listener then checks the threshold when the animation ends, and a target of 0 also hides a
     * visible popup whose total is 0.
     */
    private fun updateCircularProgress(progressUpto: Int) {
        if (currentCartAmount < thresholdAmount) {
            isConfettiEnded = false
        }
        setProgressWithAnimation(progressUpto, animationListenerProgressEnded)
        if (progressUpto == 0) {
            hidePopUpIfNeeded()
        }
    }

    /**
     * Shows a cart-limit message; null or empty text does nothing. If the popup is already showing
     * on the same root, it is restyled in place or animated over from discount mode; otherwise the
     * binding is taken and the message shown.
     */
    fun init(
        binding: LoadingWidgetBinding,
        maxItemText: String?,
        textColor: String?,
        bgColor: String?,
        icon: String?,
        lifecycleOwner: LifecycleOwner,
        toolTipDuration: Long = ANIMATION_TOOLTIP_DURATION
    ) {
        if (maxItemText == null || maxItemText.isEmpty()) return
        val view = binding.root
        lifecycleOwner.lifecycle.removeObserver(this)
        lifecycleOwner.lifecycle.addObserver(this)
        this.maxItemText = maxItemText
        this.bgColor = bgColor
        this.icon = icon
        this.textColor = textColor
        this.toolTipDuration = toolTipDuration
        if (isShowing && bindingRef?.root == view) {
            animatorSet?.let {
                if (it.isRunning) {
                    // Cancelling triggers onAnimationCancel, which clears the set's listeners;
                    // translationY is reset because the switch may have stopped partway down.
                    it.cancel()
                    view.translationY = 0f
                    this.type = TYPE.MAXITEMCOUNT.toString()
                    (binding.textSwitcher.getChildAt(0) as? TextView)?.setTextColor(
                        textColor.parseColorSafe(
                            "#FFFFFF"
                        )
                    )
                    (binding.textSwitcher.getChildAt(1) as? TextView)?.setTextColor(
                        textColor.parseColorSafe(
                            "#FFFFFF"
                        )
                    )
                    binding.textSwitcher.setBackgroundColor(bgColor.parseColorSafe("#EF702E"))
                    val sd = GradientDrawable()
                    sd.shape = GradientDrawable.RECTANGLE
                    sd.setColor(bgColor.parseColorSafe("#EF702E"))
                    val radius = CalteriaUtils.dpToPx(2, view.context)
                    sd.cornerRadii = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    progressBar.setProgressDrawableTiled(sd)
                    binding.iconImage.visibility = View.VISIBLE
                    binding.iconImage.let {
                        ImageLoadRequest.ImageRequestBuilder(
                            it,
                            icon
                        ).setPlaceholder(R.drawable.ic_favicon_maxitemcount_new).loadWithState()
                    }
                    binding.textSwitcher.setCurrentText(this.maxItemText)
                }
            }
            // After a cancel, type is already MAXITEMCOUNT, so the message is rebuilt in place;
            // coming from discount mode, the switch animation runs instead.
            if (::type.isInitialized && type != TYPE.MAXITEMCOUNT.toString()) {
                hidePopUpWithDifferentType(lifecycleOwner, TYPE.MAXITEMCOUNT.toString())
            } else {
                createViewForMaxItemCount(binding, lifecycleOwner, textColor, bgColor, icon)
            }
            return
        }
        bindingRef = binding
        createViewForMaxItemCount(binding, lifecycleOwner, textColor, bgColor, icon)
    }

    /**
     * Binds discount mode and does nothing when the data is disabled. A changed dzId moves the
     * subscription; identical data already shown in discount mode on the same root is left alone;
     * otherwise the fields are stored and the popup is animated over or built on the binding.
     */
    fun init(
        binding: LoadingWidgetBinding?,
        udfDiscountdata: UDFDiscountData,
        dzID: String,
        lifecycleOwner: LifecycleOwner,
        udfEvents: UDFEvents,
        dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
    ) {
        val view = binding?.root
        if (!udfDiscountdata.enabled()) {
            return
        }
        // Applies only after a dzId has been stored; on the first call the flow falls through to
        // the branches below.
        if (::dzId.isInitialized && dzId != dzID) {
            hidePopUpIfNeeded()
            currentCartAmountLiveData.removeObservers(lifecycleOwner)
            this.udfEvents = udfEvents
            this.dzId = dzID
            this.dismissCartLimitReachedTooltip = dismissCartLimitReachedTooltip
            lifecycleOwner.lifecycle.removeObserver(this)
            lifecycleOwner.lifecycle.addObserver(this)
            this.udfDiscountData = udfDiscountdata
            if (binding != null) {
                createViewForUdf(binding, lifecycleOwner)
            } else {
                // Without a binding, only the subscription moves to the new dzId, reusing the
                // stored observer.
                currentCartAmountLiveData = globalCartDatabaseWrapper.getLiveCurrentCartAmount(dzID)
                liveCartAmountObserver?.let { currentCartAmountLiveData.observe(lifecycleOwner, it) }
            }
            return
        }
        // The comparison uses the data's equals, so an equal new instance on the same root also
        // returns here.
        if (udfDiscountData.isNotNull() && udfDiscountData!! == udfDiscountdata && ::type.isInitialized && type == "UDF" && bindingRef.isNotNull() && bindingRef?.root == view) {
            return
        } else if (view != null) {
            rupeeSymbol = view.context.resources.getString(R.string.rupee_symbol)
            this.udfEvents = udfEvents
            this.dzId = dzID
            this.dismissCartLimitReachedTooltip = dismissCartLimitReachedTooltip
            lifecycleOwner.lifecycle.removeObserver(this)
            lifecycleOwner.lifecycle.addObserver(this)
            this.udfDiscountData = udfDiscountdata
            // A popup already showing on this root keeps its view: the new threshold becomes the
            // bar's maximum and the switch animation restyles it.
            if (isShowing && bindingRef?.root == view) {
                thresholdAmount = udfDiscountdata.thresholdAmount().toInt()
                progressBar.max = thresholdAmount
                hidePopUpWithDifferentType(lifecycleOwner, "UDF")
                return
            } else {
                // A new root resets isShowing and sets firstCall, so a first delivery already at
                // the threshold skips confetti.
                if (bindingRef?.root != view) {
                    isShowing = false
                    firstCall = true
                }
                bindingRef = binding
                createViewForUdf(binding!!, lifecycleOwner)
            }
        }
    }

    /**
     * Gets each cart total. setCurrentCartAmount runs first, then the display is chosen by
     * comparing the stored total with the threshold; without a binding only the stored totals
     * change.
     */
    inner class LiveCartAmountObserver : Observer<Int> {
        override fun onChanged(total: Int) {
            setCurrentCartAmount(total)
            if (bindingRef != null && bindingRef?.root != null) {
                // First delivery after a new binding at or above the threshold: in discount mode
                // show, log and animate to the threshold, then mark confetti as done before the
                // progress end is handled; in cart-limit mode only make sure the popup is showing.
                if (currentCartAmount >= thresholdAmount && firstCall) {
                    if (type == TYPE.UDF.toString()) {
                        if (!isShowing) showPopUp()
                        logUDFThresholdReached()
                        updateCircularProgress(thresholdAmount)
                    } else if (!isShowing) showPopUpWithoutCheck()
                    isConfettiEnded = true
                } else if (currentCartAmount >= thresholdAmount) {
                    if (type == TYPE.UDF.toString()) {
                        if (!isShowing) showPopUp()
                        logUDFThresholdReached()
                        updateCircularProgress(thresholdAmount)
                    } else if (!isShowing) showPopUpWithoutCheck()
                } else {
                    if (!isShowing) showPopUp()
                    isConfettiEnded = false
                    if (type == TYPE.UDF.toString()) {
                        bindingRef?.textSwitcher?.setBackgroundResource(R.color.color_211D32)
                        // When the previous total was 0, the text update is posted 100 ms later on
                        // the main thread; otherwise it is applied at once.
                        if (lastCartAmount != 0) {
                            setProgress(bindingRef)
                        } else {
                            android.os.Handler(Looper.getMainLooper()).postDelayed({
                                setProgress(bindingRef)
                            }, 100)
                        }
                    }
                }
                // Cleared after every delivery that has a binding, so the first-call handling
                // applies once per new root.
                firstCall = false
            }
            // Recorded after every delivery, including those without a binding.
            lastCartAmount = currentCartAmount
        }

    }

    /**
     * toString of these entries gives the exact strings stored in type.
     */
    enum class TYPE {
        MAXITEMCOUNT,
        UDF
    }

    enum class AnimationType {
        ANIMATION_TYPE_PROGRESS_ENDED,
        ANIMATION_TYPE_CONFETTI_ENDED,
        ANIMATION_TYPE_HIDE_POPUP_ENDED
    }

    /**
     * Handles both animation kinds: Animator callbacks come from the progress ObjectAnimator and
     * the lottie view, and Animation callbacks from the view slide-out. Progress animators never
     * touch animationStatusStack; the others push on start and pop on end or cancel.
     */
    inner class AnimationListener(private val animationType: AnimationType) :
        Animator.AnimatorListener, Animation.AnimationListener {
        override fun onAnimationStart(animation: Animator) {
            if (animationType != ANIMATION_TYPE_PROGRESS_ENDED) {
                setAnimationInProgress(true)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            if (animationType != ANIMATION_TYPE_PROGRESS_ENDED) {
                setAnimationInProgress(false)
            }
            resolveAnimationType()
        }

        /**
         * A cancelled animator pops the stack but does not run resolveAnimationType.
         */
        override fun onAnimationCancel(animation: Animator) {
            if (animationType != ANIMATION_TYPE_PROGRESS_ENDED) {
                setAnimationInProgress(false)
            }
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationStart(animation: Animation) {
            setAnimationInProgress(true)
        }

        /**
         * For view animations the type is resolved before the pop, so a hidden popup is already
         * GONE when setAnimationInProgress decides whether to show it again.
         */
        override fun onAnimationEnd(animation: Animation) {
            resolveAnimationType()
            setAnimationInProgress(false)
        }

        override fun onAnimationRepeat(animation: Animation) {}

        private fun resolveAnimationType() {
            when (animationType) {
                ANIMATION_TYPE_CONFETTI_ENDED -> isConfettiEnded = true
                // A progress end at or above the threshold in discount mode shows the success text
                // and tick, plays confetti only if it has not played, and swaps the icon; below
                // the threshold nothing happens.
                ANIMATION_TYPE_PROGRESS_ENDED -> if (currentCartAmount >= thresholdAmount && type == TYPE.UDF.toString()) {
                    bindingRef?.root?.let { view ->
                        val textSwitcher =
                            view.findViewById<View>(R.id.textSwitcher) as? TextSwitcher
                        val successTick = view.findViewById<View>(R.id.success_tick) as? ImageView
                        textSwitcher?.setCurrentText(udfDiscountData?.successString())
                        successTick?.visibility = View.VISIBLE
                    }
                    if (!isConfettiEnded) {
                        startThresholdAnimation()
                    }
                    isConfettiEnded = true
                    bindingRef?.iconImage?.setImageResource(R.drawable.ic_favicon_maxitemcount_new)
                }
                // When the hide ends and a binding exists, the popup and confetti view go GONE,
                // the confetti guard resets and the disappearance is logged.
                ANIMATION_TYPE_HIDE_POPUP_ENDED -> {
                    bindingRef?.root?.let { view ->
                        isConfettiEnded = false
                        logUDFPopUpDisappeared()
                        view.visibility = View.GONE
                        bindingRef?.animationView?.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Afterwards createViewForMaxItemCount schedules a hide instead of a switch back, and switches
     * already scheduled do nothing.
     */
    fun removeUdfData() {
        udfDiscountData = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    /**
     * Stops the view and bar animations, drops the binding so later callbacks skip their view
     * work, and disposes the cart subscriptions.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        bindingRef?.root?.clearAnimation()
        bindingRef = null
        progressBar.clearAnimation()
        compositeDisposable.dispose()
    }

    /**
     * Returns the pixel size of a dimension resource truncated to Int, or 0 without a binding, in
     * which case the switch animation moves the view by 0.
     */
    private fun getDimens(dimenResource: Int): Int = bindingRef?.root?.resources?.getDimension(
        dimenResource
    )?.toInt() ?: 0

    /**
     * Stored by the discount init and passed back into it when a cart-limit message switches back
     * to discount mode.
     */
    internal lateinit var dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
}
