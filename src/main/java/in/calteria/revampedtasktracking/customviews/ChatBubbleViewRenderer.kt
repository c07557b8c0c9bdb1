/*
 * Binds a TrackOrderChatInfo into a chat bubble view tree and reports analytics events through
 * WidgetCallback.onClick. The bubble shows a title, a rotating subtitle, an icon or Lottie media,
 * an image strip, action buttons and a background tint. When a render asks to animate, content
 * views are first made INVISIBLE so they keep their layout space, lottieRoot shrinks to a small
 * pill, a typing animation plays, and lottieRoot then grows back to the bubble's measured size
 * before the content is made visible. That chain runs through three end listeners (shrink set,
 * typing view, expand set) registered once in init, and isAnimationInProgress stays true from
 * shrink start to expand end. The renderer registers itself as a lifecycle observer so the
 * subtitle timer and typing animation stop on ON_DESTROY.
 */
package `in`.calteria.revampedtasktracking.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.SpannableString
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.home.widgets.ActionButtonsHolder
import app.images.ImageLoadRequest

import com.airbnb.lottie.LottieAnimationView
import com.calteria.utils.CalteriaUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import animation.AnimatorEndListener

import `in`.core.TaskTrackingAction
import com.calteria.user.R
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setAdapter
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailableExtended
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.PayAction
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderChatInfo
import `in`.calteria.revampedtasktracking.viewholderimpl.ChatBubbleViewHolderFactoryImpl
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingAnalyticsEvent

import logging.CrashlyticsLogger

import widget.WidgetCallback

import java.util.concurrent.TimeUnit

class ChatBubbleViewRenderer(view: ConstraintLayout) : LifecycleObserver {

    /**
     * Fallback colour used by parseColorSafe when the payload's background colour can't be parsed.
     */
    private val chatDefaultColor = "#F5F9FC"
    private val chatBubble = view.findViewById<ConstraintLayout>(R.id.chatBubble)
    private val lottieRoot = view.findViewById<ConstraintLayout>(R.id.lottieRoot)
    private val chatTail = view.findViewById<View>(R.id.chatTail)
    private val tvTitle = chatBubble.findViewById<TextView>(R.id.tvTitle)
    private val subtitleTextSwitcher = chatBubble.findViewById<TextSwitcher>(R.id.subtitleTextSwitcher)
    private val rvConfirmItems = chatBubble.findViewById<LinearLayout>(R.id.rvImageCollection)
    private val rvHorizontalScrollView = chatBubble.findViewById<HorizontalScrollView>(R.id.imagesScroll)
    private val buttonContainer = chatBubble.findViewById<LinearLayout>(R.id.llButtonContainer)
    private val lottieTypingView = lottieRoot.findViewById<LottieAnimationView>(R.id.lottieTypingView)
    private val mediaContainer = chatBubble.findViewById<FrameLayout>(R.id.mediaContainer)
    private val lottieChatView = mediaContainer.findViewById<LottieAnimationView>(R.id.lottieChatView)
    private val ivIcon = mediaContainer.findViewById<ImageView>(R.id.ivIcon)

    /**
     * Holds the connection of the subtitle rotation timer; it is disposed before a new timer
     * starts and on destroy.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Index into the sorted subtitle list; it is only ever 0 or 1 because the timer toggles
     * between the first two entries.
     */
    private var activeIndex = 0
    /**
     * Last image list passed to setImageAdapter; getWidgetCallbackWrapper reads it, so it must be
     * set before the wrapper is built.
     */
    private var listOfImages: List<ConfirmItemImageData>? = null

    /**
     * Replaced by freshSetWithListeners before every run; the lateinit animators below are only
     * assigned inside the posted shrink and expand runnables.
     */
    private var shrinkAnimationSet = AnimatorSet()
    private var expandAnimationSet = AnimatorSet()
    lateinit private var shrinkHeightAnimation: ValueAnimator
    lateinit private var shrinkWidthAnimation: ValueAnimator
    lateinit private var expandHeightAnimation: ValueAnimator
    lateinit private var expandWidthAnimation: ValueAnimator
    /**
     * Target height of lottieRoot at the end of the shrink, 40 dp converted to pixels.
     */
    private val fixedShrunkHeight = CalteriaUtils.dpToPxRounded(40, chatBubble.context)
    /**
     * Start height of the shrink animation; read from chatBubble at construction and re-read each
     * time an expand starts, so later shrinks start from the last measured bubble height.
     */
    private var originalHeight = chatBubble.height
    private var chatBubbleData: TrackOrderChatInfo? = null
    /**
     * Set inside the posted shrink runnable and cleared at expand end; while true,
     * renderChatBubble updates the data but starts no new animation.
     */
    private var isAnimationInProgress = false

    /**
     * Middle link of the chain: when the typing animation finishes it is hidden with INVISIBLE,
     * which keeps its space, and the expand animation is scheduled.
     */
    private val lottieAnimatorListener = object : AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator) {
            lottieTypingView.visibility = View.INVISIBLE
            setupAndStartExpandAnimations()
        }
    }

    /**
     * Both listeners write the animator's Int value into lottieRoot's layout params and reassign
     * them so the view is laid out again each frame; the cast holds because the animators come
     * from ValueAnimator.ofInt.
     */
    private val valueAnimatorHeightListener = ValueAnimator.AnimatorUpdateListener {
        val layoutParams = lottieRoot.layoutParams
        layoutParams.height = it.animatedValue as Int
        lottieRoot.layoutParams = layoutParams
    }

    private val valueAnimatorWidthListener = ValueAnimator.AnimatorUpdateListener {
        val layoutParams = lottieRoot.layoutParams
        layoutParams.width = it.animatedValue as Int
        lottieRoot.layoutParams = layoutParams
    }

    /**
     * The slide animations play when the switcher's setText changes the subtitle; setCurrentText
     * skips them.
     */
    init {
        subtitleTextSwitcher.inAnimation = AnimationUtils.loadAnimation(
            chatBubble.context,
            R.anim.slide_in_anim
        )
        subtitleTextSwitcher.outAnimation = AnimationUtils.loadAnimation(
            chatBubble.context,
            R.anim.slide_out_anim
        )
        lottieTypingView.addAnimatorListener(lottieAnimatorListener)
        // Shrink end starts the typing animation, whose end (lottieAnimatorListener) starts the
        // expand; freshSetWithListeners carries these listeners to every new set.
        shrinkAnimationSet.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                lottieTypingView.visibility = View.VISIBLE
                lottieTypingView.playAnimation()
            }
        })
        // Expand end is the last step: it applies the visibility of whatever chatBubbleData holds
        // at that moment, so data bound while the animation ran is the data that appears.
        expandAnimationSet.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                CrashlyticsLogger.infoTagged("CHAT_BUBBLE:", "MAKING UI VISIBLE FROM EXPAND END")
                enableVisibilityBasedOnContent()
                isAnimationInProgress = false
            }
        })
    }

    /**
     * Final visibility rules: an icon URL takes priority over an animation URL for the media slot,
     * and the title only needs to be non-null while subtitles, images and actions must also be
     * non-empty. With null data every view is hidden.
     */
    private fun enableVisibilityBasedOnContent() {
        with(chatBubbleData) {
            if (this?.iconUrl().isNotNull()) {
                mediaContainer.visibility = View.VISIBLE
                ivIcon.visibility = View.VISIBLE
                lottieChatView.visibility = View.GONE
            } else if (this?.animationUrl().isNotNull()) {
                mediaContainer.visibility = View.VISIBLE
                ivIcon.visibility = View.GONE
                lottieChatView.visibility = View.VISIBLE
            } else {
                mediaContainer.visibility = View.GONE
                ivIcon.visibility = View.GONE
                lottieChatView.visibility = View.GONE
            }
            tvTitle.setVisibility(this?.title().isNotNull())
            subtitleTextSwitcher.setVisibility(this?.subtitle().isNotNullAndNotEmpty())
            rvConfirmItems.setVisibility(this?.imageUrls().isNotNullAndNotEmpty())
            rvHorizontalScrollView.setVisibility(this?.imageUrls().isNotNullAndNotEmpty())
            buttonContainer.setVisibility(this?.actions().isNotNullAndNotEmpty())
        }
    }

    /**
     * Binds all content immediately, then either animates the reveal or applies the final
     * visibility. If animate is true but an animation is already running, nothing new starts, and
     * the running chain's expand end shows this data instead. An exception from
     * setAnimationFromUrl returns early, so images, buttons, visibility and the view logs below
     * are skipped for that call.
     */
    fun renderChatBubble(chatBubbleData: TrackOrderChatInfo, animate: Boolean, widgetCallback: WidgetCallback) {
        this.chatBubbleData = chatBubbleData
        val title = chatBubbleData.title()?.text.orEmpty()
        logChatViewed(
            header = title,
            subtext = chatBubbleData.subtitle().joinToString(",") { it.text },
            widgetCallback = widgetCallback
        )
        // Called on every render; this observer is what routes ON_DESTROY to onDestroy.
        widgetCallback.lifeCycle?.addObserver(this)
        setChatBubbleBackground(chatBubbleData.bgColor())
        with(tvTitle) {
            val textUI = chatBubbleData.title()
            showWhenDataIsAvailableExtended(textUI?.text.spannedText(textUI?.span))
        }
        val spannedText = chatBubbleData.subtitle().map {
            it.text.spannedText(it.span)
        }
        setupTimerForTextSwitcher(spannedText)
        chatBubbleData.iconUrl()?.let {
            ImageLoadRequest.ImageRequestBuilder(ivIcon, it)
                .setPlaceholder(R.drawable.ic_shiba_face)
                .setRadius(5f)
                .loadWithState()
        }
        // Load failures reported later go to the failure listener, while exceptions thrown during
        // the call land in the catch below.
        chatBubbleData.animationUrl()?.let {
            try {
                lottieChatView.setFailureListener {
                    CrashlyticsLogger.recordError(Throwable("failed to load lottie - $it"))
                }
                lottieChatView.setAnimationFromUrl(it)
                lottieChatView.repeatCount = ValueAnimator.INFINITE
                lottieChatView.playAnimation()
            } catch (e: Exception) {
                CrashlyticsLogger.error("Invalid animation url - $it")
                return
            }
        }
        // Must run before getWidgetCallbackWrapper, which reads the listOfImages field this call
        // sets.
        setImageAdapter(chatBubbleData.imageUrls(), widgetCallback)
        setActionButtons(chatBubbleData.actions(), getWidgetCallbackWrapper(widgetCallback))
        CrashlyticsLogger.infoTagged("CHAT_BUBBLE_BIND: ", "isAnimationPlaying: $isAnimationInProgress animate: $animate")
        if (!isAnimationInProgress) {
            if (animate) {
                setupNewContentSize()
                setupAndStartShrinkAnimations()
            } else {
                enableVisibilityBasedOnContent()
            }
        }
        // The two view logs exclude each other: an action of type PARTNER_ITEM_CONFIRMATION wins
        // even if a PayAction is also present. For example, actions [confirm, pay] log only
        // partner_item_images_confirmation_viewed.
        if (isPartnerItemImagesConfirmation(chatBubbleData)) {
            logPartnerItemImageConfirmationViewed(
                count = chatBubbleData.imageUrls().orEmpty().size,
                widgetCallback = widgetCallback
            )
        } else if (getPayAction(chatBubbleData.actions()) != null) {
            val payActionUI = getPayAction(chatBubbleData.actions())
            logPaymentCardViewed(
                count = chatBubbleData.imageUrls().orEmpty().size,
                paymentAmount = payActionUI?.amount?.toString(),
                widgetCallback = widgetCallback
            )
        }
    }

    /**
     * Passes the current listOfImages and the caller's callback to the wrapper that the action
     * buttons receive.
     */
    private fun getWidgetCallbackWrapper(widgetCallback: WidgetCallback) =
        ChatWidgetCallbackWrapper(listOfImages, widgetCallback)

    /**
     * Calling playTogether on a reused set would add to its earlier children, so each run builds a
     * new set. The old set's listeners are copied over to keep the chain links added in init;
     * without the copy, the shrink or expand end would no longer trigger the next step.
     */
    private fun freshSetWithListeners(set: AnimatorSet): AnimatorSet =
        AnimatorSet().apply { set.listeners?.forEach { addListener(it) } }

    /**
     * Clears previous buttons on every call, so null or empty actions leave the container empty.
     */
    private fun setActionButtons(
        actionButtons: List<ActionButtonUI>?,
        widgetCallback: WidgetCallback
    ) {
        if (actionButtons.isNotNullAndNotEmpty()) {
            buttonContainer.removeAllViews()
            // weightSum equals the button count; for example, 3 buttons give a weightSum of 3.
            buttonContainer.weightSum = actionButtons!!.size.toFloat()
            for (button in actionButtons) {
                val chatButton = ActionButtonsHolder.createButton(
                    chatBubble.context,
                    button,
                    widgetCallback
                )
                buttonContainer.addView(chatButton)
            }
        } else {
            buttonContainer.removeAllViews()
        }
    }

    /**
     * Recolours lottieRoot's existing background drawable in place and tints the tail to match. A
     * null or empty colour, or no background drawable, leaves both unchanged.
     */
    private fun setChatBubbleBackground(bgColor: String?) {
        if (bgColor.isNotNullAndNotEmpty()) {
            val drawable = lottieRoot.background
            if (drawable.isNull()) {
                return
            }
            val color = parseColorSafe(bgColor, chatDefaultColor)
            // Drawable types other than these three keep their colour, but the tail is still
            // tinted below.
            when (drawable) {
                is GradientDrawable -> {
                    drawable.setColor(color)
                }
                is ShapeDrawable -> {
                    drawable.paint.color = color
                }
                is ColorDrawable -> {
                    drawable.color = color
                }
            }
            chatTail.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    private fun setImageAdapter(urls: List<ConfirmItemImageData>?, widgetCallback: WidgetCallback) {
        // On null or empty input, the old adapter is kept and listOfImages takes the empty input.
        if (urls.isNullOrEmpty()) {
            this.listOfImages = urls
            return
        }
        val factory = ChatBubbleViewHolderFactoryImpl<ConfirmItemImageData>()
        this.listOfImages = urls
        // the adapter's second constructor argument is left at its default
        val adapter = BaseHomeAdapter(widgetCallback, list = urls, viewHolderFactory = factory)
        val padding = chatBubble.resources.getDimension(R.dimen.dp_10).toInt()
        rvConfirmItems.setAdapter(adapter, padding)
    }

    /**
     * Posted so it runs after the pending layout pass, when chatBubble.height reflects the
     * INVISIBLE content laid out by setupNewContentSize.
     */
    private fun setupAndStartExpandAnimations() {
        chatBubble.post {
            expandAnimationSet = freshSetWithListeners(expandAnimationSet)
            originalHeight = chatBubble.height
            // Height grows from the shrunk value, about fixedShrunkHeight, to the measured bubble
            // height.
            expandHeightAnimation =
                ValueAnimator.ofInt(lottieRoot.height, originalHeight)
            // Reverses the shrink: a 300 px wide root shrinks to 60 px, and 60 * 5 restores 300
            // px. Truncation in the shrink can lose a few pixels; for example, 302 becomes 60 and
            // then 300.
            expandWidthAnimation =
                ValueAnimator.ofInt(
                    lottieRoot.width,
                    (lottieRoot.width * INCREASE_FACTOR)
                )
            expandHeightAnimation.addUpdateListener(valueAnimatorHeightListener)
            expandWidthAnimation.addUpdateListener(valueAnimatorWidthListener)
            expandHeightAnimation.duration = EXPAND_DURATION_MS
            expandWidthAnimation.duration = EXPAND_DURATION_MS
            // The interpolator on the set applies to both child animators, so the size briefly
            // passes its target before settling.
            expandAnimationSet.interpolator = OvershootInterpolator()
            expandAnimationSet.playTogether(expandHeightAnimation, expandWidthAnimation)
            expandAnimationSet.start()
        }
    }

    /**
     * First link of the chain; the shrink set's end listener from init starts the typing
     * animation.
     */
    private fun setupAndStartShrinkAnimations() {
        chatBubble.post {
            isAnimationInProgress = true
            shrinkAnimationSet = freshSetWithListeners(shrinkAnimationSet)
            CrashlyticsLogger.infoTagged("CHAT_BUBBLE:", "STARTING SHRINK ANIMATION")
            shrinkHeightAnimation =
                ValueAnimator.ofInt(originalHeight, fixedShrunkHeight)
            // Width drops to 20 % and is truncated by toInt; for example, 302 px becomes 60 px.
            shrinkWidthAnimation =
                ValueAnimator.ofInt(
                    lottieRoot.width,
                    (lottieRoot.width * REDUCE_FACTOR).toInt()
                )
            shrinkHeightAnimation.addUpdateListener(valueAnimatorHeightListener)
            shrinkWidthAnimation.addUpdateListener(valueAnimatorWidthListener)
            shrinkHeightAnimation.duration = SHRINK_DURATION_MS
            shrinkWidthAnimation.duration = SHRINK_DURATION_MS
            shrinkAnimationSet.interpolator = DecelerateInterpolator()
            shrinkAnimationSet.playTogether(shrinkHeightAnimation, shrinkWidthAnimation)
            shrinkAnimationSet.start()
        }
    }

    /**
     * Uses the same rules as enableVisibilityBasedOnContent but with INVISIBLE in place of
     * VISIBLE. The views keep their space, so the bubble reaches its final size before the expand
     * reads chatBubble.height.
     */
    private fun setupNewContentSize() {
        with(chatBubbleData) {
            if (this?.iconUrl().isNotNull()) {
                mediaContainer.visibility = View.INVISIBLE
                ivIcon.visibility = View.INVISIBLE
                lottieChatView.visibility = View.GONE
            } else if (this?.animationUrl().isNotNull()) {
                mediaContainer.visibility = View.INVISIBLE
                ivIcon.visibility = View.GONE
                lottieChatView.visibility = View.INVISIBLE
            } else {
                mediaContainer.visibility = View.GONE
                ivIcon.visibility = View.GONE
                lottieChatView.visibility = View.GONE
            }
            tvTitle.visibility = if (this?.title().isNotNull()) {
                View.INVISIBLE
            } else {
                View.GONE
            }
            subtitleTextSwitcher.visibility =
                if (this?.subtitle().isNotNullAndNotEmpty()) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            rvConfirmItems.visibility =
                if (this?.imageUrls().isNotNullAndNotEmpty()) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            rvHorizontalScrollView.visibility =
                if (this?.imageUrls().isNotNullAndNotEmpty()) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
            buttonContainer.visibility =
                if (this?.actions().isNotNullAndNotEmpty()) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Shows a single subtitle without animation, or rotates between two subtitles every 4 seconds
     * with the slide animations.
     */
    private fun setupTimerForTextSwitcher(subTitleList: List<SpannableString>) {
        var subTitleList = subTitleList
        // activeIndex resets on every call so a new list starts from its first entry.
        activeIndex = 0
        if (subTitleList.isEmpty()) {
            return
        }
        timerDisposable?.dispose()
        if (subTitleList.size > 1) {
            // The longest text is shown first. With three or more subtitles only the two longest
            // are ever shown, because the toggle uses indices 0 and 1. For example, lengths 5, 12
            // and 8 sort to 12, 8, 5, and the 5-character subtitle never appears.
            subTitleList = subTitleList.sortedByDescending {
                it.length
            }
            subtitleTextSwitcher.setCurrentText(subTitleList[activeIndex])
            // publish makes the interval hot; connect starts it and returns the disposable kept in
            // the field, and disposing that disposable stops the ticks to the main-thread
            // subscriber below.
            val timerDisposable = Observable.interval(4L, TimeUnit.SECONDS)
                .flatMap {
                    Observable.just(it)
                }
                .subscribeOn(Schedulers.io())
                .publish()
            this.timerDisposable = timerDisposable.connect()
            // Each tick flips activeIndex between 0 and 1 and uses setText, which plays the slide
            // animations.
            timerDisposable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
                    activeIndex = if (activeIndex == 0) 1 else 0
                    subtitleTextSwitcher.setText(subTitleList[activeIndex])
                })
        } else {
            // A single subtitle is set without animation, and the previous timer, already disposed
            // above, is not restarted.
            subtitleTextSwitcher.setCurrentText(subTitleList[0])
        }
    }

    /**
     * Runs on the observed lifecycle's ON_DESTROY; it stops the subtitle ticks and the typing
     * animation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        timerDisposable?.dispose()
        lottieTypingView.cancelAnimation()
    }

    companion object {

        /**
         * The shrink is shorter than the expand, 150 ms against 200 ms.
         */
        private const val SHRINK_DURATION_MS = 150L
        private const val EXPAND_DURATION_MS = 200L
        /**
         * INCREASE_FACTOR and REDUCE_FACTOR are inverses (5 × 0.2 = 1), so a full cycle returns
         * lottieRoot to about its starting width.
         */
        private const val INCREASE_FACTOR = 5
        private const val REDUCE_FACTOR = 0.2

        /**
         * True when any action's type string equals PARTNER_ITEM_CONFIRMATION; null actions give
         * false.
         */
        private fun isPartnerItemImagesConfirmation(chatBubbleData: TrackOrderChatInfo): Boolean {
            return chatBubbleData.actions().orEmpty().any {
                it.action.type() == "PARTNER_ITEM_CONFIRMATION"
            }
        }

        /**
         * Returns the first PayAction among the buttons, or null for a null list or no match.
         */
        private fun getPayAction(actionButtons: List<ActionButtonUI>?): PayAction? {
            actionButtons?.forEach {
                if (it.action is PayAction) {
                    return it.action as PayAction
                }
            }
            return null
        }

        /**
         * Each log helper wraps a TaskTrackingAnalyticsEvent in a TaskTrackingAction and sends it
         * through onClick; a null callback sends nothing. This one records a conversation action
         * with the image count.
         */
        fun logItemConfirmationChatClicked(count: Int, widgetCallback: WidgetCallback?) {
            widgetCallback?.onClick(
                TaskTrackingAction(
                    TaskTrackingAnalyticsEvent(
                        "app_action",
                        HashMap<String, String>().apply {
                            put("widget_type", "TRACK_ORDER_PARTNER")
                            put("action_type", "PARTNER_CONVERSATION")
                            put("number_of_images", count.toString())
                        }
                    )
                )
            )
        }

        /**
         * Sends the title and the comma-joined subtitle texts as the chat_copy_viewed event.
         */
        private fun logChatViewed(
            header: String,
            subtext: String,
            widgetCallback: WidgetCallback?
        ) {
            widgetCallback?.onClick(
                TaskTrackingAction(
                    TaskTrackingAnalyticsEvent(
                        "chat_copy_viewed",
                        HashMap<String, String>().apply {
                            put("header", header)
                            put("subtext", subtext)
                        }
                    )
                )
            )
        }

        /**
         * The map allows null values, so a missing payment amount is sent as a null entry.
         */
        private fun logPaymentCardViewed(
            count: Int,
            paymentAmount: String?,
            widgetCallback: WidgetCallback?
        ) {
            widgetCallback?.onClick(
                TaskTrackingAction(
                    TaskTrackingAnalyticsEvent(
                        "payment_card_viewed",
                        HashMap<String, String?>().apply {
                            put("number_of_images", count.toString())
                            put("payment_amount", paymentAmount)
                        }
                    )
                )
            )
        }

        /**
         * Same shape as logItemConfirmationChatClicked but with the PARTNER_ITEM_CONFIRMATION
         * action type.
         */
        fun logItemConfirmationConfirmClicked(count: Int, widgetCallback: WidgetCallback?) {
            widgetCallback?.onClick(
                TaskTrackingAction(
                    TaskTrackingAnalyticsEvent(
                        "app_action",
                        HashMap<String, String>().apply {
                            put("widget_type", "TRACK_ORDER_PARTNER")
                            put("action_type", "PARTNER_ITEM_CONFIRMATION")
                            put("number_of_images", count.toString())
                        }
                    )
                )
            )
        }

        /**
         * renderChatBubble calls this with the image count, which is zero when imageUrls is null.
         */
        fun logPartnerItemImageConfirmationViewed(
            count: Int,
            widgetCallback: WidgetCallback?
        ) {
            widgetCallback?.onClick(
                TaskTrackingAction(
                    TaskTrackingAnalyticsEvent(
                        "partner_item_images_confirmation_viewed",
                        HashMap<String, String>().apply {
                            put("number_of_images", count.toString())
                        }
                    )
                )
            )
        }

        /**
         * Combines the payment-card fields with the widget and action type keys; paymentAmount may
         * be null.
         */
        fun logPayActionClicked(
            count: Int,
            paymentAmount: String?,
            widgetCallback: WidgetCallback?
        ) {
            widgetCallback?.onClick(
                TaskTrackingAction(
                    TaskTrackingAnalyticsEvent(
                        "app_action",
                        HashMap<String, String?>().apply {
                            put("number_of_images", count.toString())
                            put("payment_amount", paymentAmount)
                            put("widget_type", "TRACK_ORDER_PARTNER")
                            put("action_type", "PAY_ACTION")
                        }
                    )
                )
            )
        }
    }
}
