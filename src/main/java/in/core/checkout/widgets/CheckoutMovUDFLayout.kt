/*
 * Renders a delivery fee banner from a UDFCheckoutMeta: dotted border background, left icon,
 * spanned text and a right arrow. Debounced arrow clicks send a MovUdfClickAction with the STORE
 * next action through the WidgetCallback. Analytics events are logged on every bind and on each
 * arrow click. The arrow subscription lives in a CompositeDisposable that each rebind clears, so
 * only the latest model's click handler stays active.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.user.R
import app.ui.binding.CheckoutMovUDFBinding
import app.images.ImageLoadRequest
import `in`.core.MovUdfClickAction
import `in`.core.checkout.model.UDFCheckoutMeta
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.checkout.http.CheckoutToolbarHeader
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.setVisibility
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class CheckoutMovUDFLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: CheckoutMovUDFBinding? = null
  val binding: CheckoutMovUDFBinding
    get() = _binding!!
  private val disposables = CompositeDisposable()

  fun bindUdfMeta(model: UDFCheckoutMeta, widgetCallback: WidgetCallback) {
    // The load event is logged on every bind. A disabled model also logs the disappear event, but
    // the banner is still filled in below.
    widgetCallback.logAnalytics(AnalyticsEvent.CP_DELIVERY_FEE_BANNER_LOAD.value, model.eventMeta)
    if(model.disabled == true) {
      widgetCallback.logAnalytics(AnalyticsEvent.CP_DELIVERY_FEE_BANNER_DISAPPEAR.value, model.eventMeta)
    }
    binding.root.setBackground(
      R.drawable.roudned_stroke_dotted_border,
      model.data.bgColor(),
      "#FFFFFF"
    )
    ImageLoadRequest.ImageRequestBuilder(binding.leftIcon, model.data.iconUrl)
      .setPlaceholder(R.drawable.ic_delivery_fee)
      .loadWithState()
    binding.text.text = model.data.getSpannedText()
    // The arrow is visible only when isInteractionEnabled() is true. The click subscription below
    // is still created when the arrow is hidden.
    binding.rightIcon.setVisibility(model.data.isInteractionEnabled())
    // This runs before the new arrow subscription is created and handed to addTo with the same
    // disposables.
    disposables.clear()
    // debounce emits a click only after 400 ms with no further click, so a burst of taps gives one
    // action. debounce delivers on a computation scheduler, hence observeOn the main thread before
    // calling the callback.
    val disposable = com.jakewharton.rxbinding2.view.RxView.clicks(binding.rightIcon).debounce(400, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({
        widgetCallback.onClick(MovUdfClickAction(CheckoutToolbarHeader.NextActionType.STORE))
        widgetCallback.logAnalytics(AnalyticsEvent.CP_DELIVERY_FEE_BANNER_CLICK.value, model.eventMeta)
      }, { Timber.e(it) })
    disposable.addTo(disposables)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = CheckoutMovUDFBinding.bind(this)
  }
}
