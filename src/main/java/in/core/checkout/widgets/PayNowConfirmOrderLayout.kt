package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PayNowConfirmOrderBinding
import `in`.core.ComfirmButtonClickAction
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.calteria.extensions.showWhenHtmlDataIsAvailable
import widget.WidgetCallback

/**
 * The checkout's pay-now / confirm-order row: an optional HTML title and one button. The button
 * sends a ComfirmButtonClickAction; payment is required up front when the action type is PAY_NOW.
 */
class PayNowConfirmOrderLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: PayNowConfirmOrderBinding? = null

  /**
   * Throws until onFinishInflate has run; bindModel depends on it.
   */
  val binding: PayNowConfirmOrderBinding
    get() = _binding!!

  fun bindModel(model: PayNowConfirmOrder, widgetCallback: WidgetCallback) {
    val data = model.data
    binding.shimmer.stopShimmer()
    binding.shimmer.visibility = GONE
    binding.titleText.showWhenHtmlDataIsAvailable(data.keyHtml)
    binding.button.text = data.buttonText()
    // A disabled widget or a disabled button data leaves the button unclickable.
    binding.button.isEnabled = !data.isDisabled && model.disabled != true
    binding.button.setOnClickListener {
      widgetCallback.onClick(
        ComfirmButtonClickAction(data.actionType() == PayNowConfirmOrderData.ActionType.PAY_NOW)
      )
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = PayNowConfirmOrderBinding.bind(this)
  }
}
