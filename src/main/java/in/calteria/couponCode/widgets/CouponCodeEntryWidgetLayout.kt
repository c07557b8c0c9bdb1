/*
 * Lets the user type a coupon code and apply it, with the title view acting as the apply button.
 * The binding is created in onFinishInflate, and updateData must come after it. updateData stores
 * the callback that the click handler uses and arms the text watcher. While the field has text,
 * the watcher makes the title green and clickable; when the field is empty, it makes the title
 * grey and removes the listener. A click sends an uppercased CouponManualApplyClickAction and an
 * analytics event through the callback.
 */
package `in`.calteria.couponCode.widgets

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CouponEntryBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.home.action.CouponManualApplyClickAction
import `in`.calteria.mobius.architecture.listener.TextWatcherAdapter
import widget.WidgetCallback

class CouponCodeEntryWidgetLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  private var _binding: CouponEntryBinding? = null
  /**
   * Throws if read before onFinishInflate has bound the views.
   */
  private val binding get() = _binding!!
  /**
   * Set only by updateData; the click handler reads it, so a click before updateData would throw.
   */
  private lateinit var widgetCallback: WidgetCallback
  private val color = Color.parseColor("#02A367")
  private val disabledColor = Color.parseColor("#A9AFB9")

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = CouponEntryBinding.bind(this)
  }

  private val textWatcherInstance: TextWatcherAdapter = object : TextWatcherAdapter() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // A new listener is installed on every non-empty change, so its lastClickTime starts again
      // at 0 each time the text changes.
      if (s.isNotEmpty()) {
        binding.titleView.setTextColor(color)
        // Ignores clicks that come within throttleTime of the last handled one
        binding.titleView.setOnClickListener(object : View.OnClickListener {
          var lastClickTime = 0L
          val throttleTime = 400L
          override fun onClick(v: View) {
            // elapsedRealtime counts from boot, so with lastClickTime at 0 the first click passes;
            // a click 300 ms after a handled one returns early.
            if (SystemClock.elapsedRealtime() - lastClickTime < throttleTime) {
              return
            }
            binding.inputField.clearFocus()
            // Once detached, the title does nothing until another text change re-arms it.
            binding.titleView.setOnClickListener(null)
            // Reads the field text at click time and uppercases it, so "save10" is sent as
            // "SAVE10".
            widgetCallback.onItemClicked(CouponManualApplyClickAction(s.toString().uppercase()))
            widgetCallback.logAnalytics(
              AnalyticsEvent.COUPON_APPLY_CLICK.value,
              mapOf(
                "coupon_name" to s.toString().uppercase(),
                "mode_of_coupon_selection" to "manually_entered"
              )
            )
            lastClickTime = SystemClock.elapsedRealtime()
          }
        })
      } else {
        binding.titleView.setTextColor(disabledColor)
        binding.titleView.setOnClickListener(null)
      }
    }
  }

  private fun setupApplyButton() {
    // Removing the watcher first keeps setText("") from firing it, and adding it back last means
    // repeated updateData calls never stack watchers.
    binding.inputField.removeTextChangedListener(textWatcherInstance)
    binding.inputField.setText("")
    binding.titleView.setTextColor(disabledColor)
    binding.titleView.setOnClickListener(null)
    binding.inputField.addTextChangedListener(textWatcherInstance)
  }

  fun updateData(
    widgetCallback: WidgetCallback
  ) {
    this.widgetCallback = widgetCallback
    setupApplyButton()
  }
}
