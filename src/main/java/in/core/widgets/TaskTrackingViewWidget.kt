/*
 * Draws a sticky order-tracking strip with a title, a subtitle joined from several spans, an image
 * or pulsing placeholder, and an action button. Call bindWidget first: it stores the callback,
 * registers the view as a lifecycle observer, and then calls bindItem, which fills the views. If
 * there is no icon URL, a repeating scale animation runs and its Animator is kept, so the pause,
 * resume and destroy events can pause, resume or cancel it. Button clicks go through a debounced
 * listener that logs an analytics event and then forwards the item's action to the callback.
 */
package `in`.core.widgets

import com.calteria.user.R
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.animation.AnimatorListenerAdapter
import com.calteria.views.CircleImageView
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.TrackOrderStickyItem
import viewanimation.ViewAnimationBuilder
import widget.WidgetCallback

class TaskTrackingViewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Property initializers and init blocks run in declaration order, so the layout must be
     * inflated here, before the fields below call findViewById; otherwise they would find nothing.
     */
    init {
        View.inflate(context, R.layout.task_tracking_view_layout, this)
    }

    private val contentContainer: LinearLayout =
        findViewById(R.id.contentContainer)
    private val titleView: AppCompatTextView = contentContainer.findViewById(R.id.tvTitle)
    private val subtitleView: AppCompatTextView = contentContainer.findViewById(R.id.tvSubtitle)

    init {
        // A selected TextView lets marquee scrolling run without focus, if the layout sets marquee
        // ellipsizing.
        subtitleView.isSelected = true
    }

    private val actionButton: AppCompatTextView = findViewById(R.id.btAction)
    private val trackingStatusImage: CircleImageView = findViewById(R.id.ivTrackingStatus)
    private val animatedContainer: FrameLayout = findViewById(R.id.animatedContainer)
    private var runningAnimator: Animator? = null

    /**
     * This is set only in bindWidget. A click that reaches the debounced listener before
     * bindWidget has run throws UninitializedPropertyAccessException.
     */
    private lateinit var widgetCallback: WidgetCallback

    fun bindItem(
        rootView: View,
        item: TrackOrderStickyItem,
        widgetId: String?,
        widgetType: String?
    ) {
        // A null showChatBubble counts as false and gets the shadow background.
        if (item.showChatBubble == true) {
            rootView.background = ContextCompat.getDrawable(context,
                R.drawable.bg_static_quick_action_chat_bottom_bubble)
        } else {
            rootView.background = ContextCompat.getDrawable(context,
                R.drawable.bg_shadow_bottom_screen)
        }
        titleView.showWhenDataIsAvailable(item.title.text.spannedText(item.title.span))
        item.subtitle?.let {
            val subtitleSpannableStringBuilder = SpannableStringBuilder()
            // The parts are joined with " | " between them but not after the last one. For
            // example, the parts "A", "B" and "C" become "A | B | C".
            for ((index, value) in it.withIndex()) {
                subtitleSpannableStringBuilder.append(
                    value.text.spannedText(value.span)
                )
                if (index < (it.lastIndex)) {
                    subtitleSpannableStringBuilder.append(" | ")
                }
            }
            subtitleView.showWhenDataIsAvailable(
                SpannableString.valueOf(subtitleSpannableStringBuilder)
            )
        } ?: subtitleView.setVisibility(false)

        if (item.iconUrl.isNotNullAndNotBlank()) {
            trackingStatusImage.visibility = VISIBLE
            animatedContainer.visibility = GONE
            ImageLoadRequest.ImageRequestBuilder(trackingStatusImage, item.iconUrl)
                .setPlaceholder(R.drawable.ic_task_tracking_placeholer)
                .loadWithState()
        } else {
            trackingStatusImage.visibility = GONE
            animatedContainer.visibility = VISIBLE
            // Cancels the animator from an earlier bind before starting a new one, so rebinding
            // does not leave an older infinite animation running.
            runningAnimator?.cancel()
            val animatedContainerInnerView = animatedContainer.findViewById<View>(R.id.view_animated)
            ViewAnimationBuilder.of(animatedContainerInnerView)
                .scale(1.6F)
                .repeatCount(ValueAnimator.INFINITE)
                .repeatMode(ValueAnimator.REVERSE)
                .addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The Animator is captured when it starts because the builder does not
                        // return it here. The lifecycle methods need it.
                        runningAnimator = animation
                    }
                })
                .start()
        }

        actionButton.text = item.buttonTitle
        // The listener keeps this item, so rebinding replaces it with the new item's action.
        item.action?.let {
            actionButton.setOnClickListener(DebouncedClickListener(
                400, this, item, widgetId, widgetType
            ))
        } ?: kotlin.run {
            // With no action, the click listeners on both the widget itself and the button are
            // cleared.
            setOnClickListener(null)
            actionButton.setOnClickListener(null)
        }
    }

    // Ignores clicks that arrive within intervalMs of the last handled one.
    private class DebouncedClickListener(
        private val intervalMs: Long,
        private val widget: TaskTrackingViewWidget,
        private val item: TrackOrderStickyItem,
        private val widgetId: String?,
        private val widgetType: String?
    ) : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // With intervalMs 400 and a last handled click at 1000 ms, a click at 1300 ms gives
            // 300, which is less than 400, so it is dropped. A click at 1400 ms is handled.
            if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) {
                return
            }
            widget.widgetCallback.logAnalytics(
                AnalyticsEvent.APP_ACTION.value,
                hashMapOf(
                    "widget_id" to widgetId,
                    "widget_type" to widgetType,
                    "action_type" to item.action?.type()
                )
            )
            // The listener is attached only when item.action was non-null at bind time, so the
            // action is expected to be present here.
            widget.widgetCallback.onItemClicked(item.action!!)
            // The time is recorded after the callback returns, so the interval is measured from
            // the end of the last handled click.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    fun bindWidget(
        rootView: View,
        widgetCallback: WidgetCallback,
        trackOrderStickyItem: TrackOrderStickyItem,
        widgetId: String,
        widgetType: String?
    ) {
        this.widgetCallback = widgetCallback
        // If lifeCycle is null, no observer is added, and the animator is never paused or
        // cancelled by lifecycle events.
        widgetCallback.lifeCycle?.addObserver(this)
        animatedContainer.findViewById<View>(R.id.view_animated)
        bindItem(rootView, trackOrderStickyItem, widgetId, widgetType)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the reference after cancelling makes any later pause or resume a no-op.
        runningAnimator?.cancel()
        runningAnimator = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        runningAnimator?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        runningAnimator?.resume()
    }
}
