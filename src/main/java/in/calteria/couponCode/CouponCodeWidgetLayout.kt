/*
 * Renders a coupon widget from a CouponCodeWidget model: styled title and subtitle, three optional
 * icons, reduced opacity when disabled, and click handling chosen by coupon status. The binding
 * exists only after onFinishInflate, so updateData must run after inflation. updateData assigns
 * widgetCallback before setAction installs the listeners that read it. Load tracing starts when
 * the view is constructed and stops at the end of updateData.
 */
package `in`.calteria.couponCode

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.feedback.action.WidgetEvent
import app.images.ImageLoadRequest
import app.ui.binding.CouponCodeWidgetBinding
import com.calteria.pojo.SpanText
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.couponCode.model.CouponCodeStatus
import `in`.calteria.couponCode.model.CouponCodeWidget
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.util.performance.WidgetPerformanceLogger
import logging.CrashlyticsLogger
import widget.WidgetCallback

class CouponCodeWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; reading binding before then throws a NullPointerException
     * through the !! operator.
     */
    private var _binding: CouponCodeWidgetBinding? = null
    /**
     * Assigned at the start of updateData, before setAction installs any listener that calls into
     * it.
     */
    private lateinit var widgetCallback: WidgetCallback
    private val widgetPerformanceLogger = WidgetPerformanceLogger("coupon_code_widget")

    private val binding: CouponCodeWidgetBinding
        get() = _binding!!

    init {
        widgetPerformanceLogger.startWidgetLoadTracing()
    }

    /**
     * A non-null action is forwarded to the callback and logged as a coupon_add click. A null
     * action is only written to the Crashlytics log.
     */
    private fun performAction(action: HomeScreenAction?) {
        if (action != null) {
            widgetCallback.onItemClicked(action)
            widgetCallback.logAnalytics(
                AnalyticsEvent.WIDGET_CLICKED.value,
                mapOf("widget_type" to "coupon_add")
            )
        } else {
            CrashlyticsLogger.log("non-null action: CouponCodeWidgetLayout")
        }
    }

    private fun setAction(couponCodeModel: CouponCodeWidget, action: HomeScreenAction?) {
        // Both listeners are cleared first so a rebind never keeps handlers from an earlier model,
        // and a disabled model ends up with no click handling at all.
        binding.root.setOnClickListener(null)
        binding.iconThree.setOnClickListener(null)
        if (couponCodeModel.disabled) return
        // Each listener ignores clicks that arrive within 400 ms of the last handled one
        when (couponCodeModel.data.status) {
            // NOT_APPLIED: both the whole widget and the right icon run the model's action, each
            // with its own debounce timer.
            CouponCodeStatus.NOT_APPLIED -> {
                binding.root.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        // Example: a click 250 ms after the last handled one is dropped. The
                        // timestamp is updated only after a handled click, so dropped clicks do
                        // not extend the window.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                        performAction(action)
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
                binding.iconThree.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                        performAction(action)
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
            else -> {
                binding.iconThree.setOnClickListener(object : View.OnClickListener {
                    private var lastClickTime = 0L

                    override fun onClick(v: View) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                        widgetCallback.sendEvent(WidgetEvent.REMOVE)
                        widgetCallback.logAnalytics(
                            AnalyticsEvent.WIDGET_CLICKED.value,
                            mapOf("widget_type" to "remove")
                        )
                        lastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
        }
    }

    private fun setSubTitle(subtitle: SpanText) {
        binding.labelText.showWhenDataIsAvailable(
            subtitle.text.spannedText(
                subtitle.span,
                context
            )
        )
    }

    private fun setTitle(title: SpanText) {
        binding.titleText.showWhenDataIsAvailable(
            title.text.spannedText(
                title.span,
                context
            )
        )
    }

    /**
     * The view is shown and the image loaded only for a non-null, non-empty string; otherwise the
     * view is hidden.
     */
    private fun updateIcon(iconImageView: AppCompatImageView, icon: String?) {
        if (icon.isNotNullAndNotEmpty()) {
            iconImageView.setVisibility(true)
            ImageLoadRequest.ImageRequestBuilder(
                iconImageView, icon
            ).loadWithState()
        } else iconImageView.setVisibility(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is attached to this already inflated view rather than inflating a new
        // layout.
        _binding = CouponCodeWidgetBinding.bind(this)
    }

    fun updateData(model: CouponCodeWidget, widgetCallback: WidgetCallback, index: Int) {
        this.widgetCallback = widgetCallback
        // Disabled widgets are drawn at 40% opacity, and setAction leaves them without click
        // listeners.
        if (model.disabled) {
            binding.root.alpha = 0.4f
        } else {
            binding.root.alpha = 1f
        }
        setTitle(model.data.title)
        setSubTitle(model.data.subtitle)
        setLeftIcon(model.data.leftIcon)
        setRightIcon(model.data.rightIcon)
        setLabel(model.data.label)
        // setAction runs after widgetCallback is assigned above, because the listeners it installs
        // call that callback.
        setAction(model, model.action)
        // The view event is logged on every updateData call, so each rebind logs again. For index
        // 3 the list string is "[widget_name: COUPON_CODE, widget_index: 3]".
        widgetCallback.logAnalytics(
            AnalyticsEvent.WIDGET_VIEWED.value,
            mapOf(
                "text" to model.data.subtitle.text,
                AnalyticsEvent.WIDGET_VIEWED.value to
                    listOf("widget_name: COUPON_CODE", "widget_index: $index")
                        .toString()
            )
        )
        // Ends the load trace started in init, measured on contentWidget.
        widgetPerformanceLogger.stopWidgetTracing(binding.contentWidget)
    }

    private fun setLabel(label: String?) {
        // The label string is used as the image source for iconOne, so an empty label hides that
        // icon.
        updateIcon(binding.iconOne, label)
    }

    private fun setLeftIcon(leftIcon: String?) {
        updateIcon(binding.iconTwo, leftIcon)
    }

    private fun setRightIcon(rightIcon: String?) {
        updateIcon(binding.iconThree, rightIcon)
    }
}
