/*
 * Renders a bottom sheet header with a spanned title, an optional subtitle and a close icon. The
 * close icon sends CloseBottomSheetAction through the callback, with repeat taps throttled.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BottomSheetHeaderBinding
import `in`.core.CloseBottomSheetAction
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.BottomSheetHeaderWidget
import widget.WidgetCallback

class BottomSheetHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; calling bindData earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BottomSheetHeaderBinding.bind(this)
    }

    fun bindData(model: BottomSheetHeaderWidget, widgetCallback: WidgetCallback) {
        binding.titleText.setVisibility(true)
        binding.titleText.text = model.title.text.spannedText(model.title.span, context)
        val titleData = model.subtitle
        // A missing subtitle hides its view, so a header reused for another model doesn't keep
        // stale text.
        if (titleData != null) {
            binding.subtitleText.setVisibility(true)
            binding.subtitleText.text = titleData.text.spannedText(titleData.span, context)
        } else {
            binding.subtitleText.setVisibility(false)
        }
        // This is a throttle, not a debounce: the first tap acts immediately. For example, if a
        // tap is accepted at 10,000 ms, a tap at 10,300 is ignored (300 < 400) and one at 10,450
        // goes through. Each bindData installs a new listener with its own timer.
        binding.closeIcon.setOnClickListener(
            object : OnClickListener {
                private var lastClickTime: Long = 0

                private val minClickIntervalMs = 400L;

                override fun onClick(v: View) {

                    // Ignore repeated clicks within the interval
                    if (SystemClock.elapsedRealtime() - lastClickTime < minClickIntervalMs) {
                        return
                    }
                    widgetCallback.onClick(CloseBottomSheetAction)
                    // Recorded only for accepted clicks, so ignored taps do not extend the window.
                    lastClickTime = SystemClock.elapsedRealtime();
                }
            }
        )
    }

}
