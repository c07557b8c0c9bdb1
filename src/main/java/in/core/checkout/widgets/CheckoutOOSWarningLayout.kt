/*
 * Builds the out-of-stock warning sticky from an OOSWarning. It logs a load event, clears
 * contentLayout and refills it with one inflated row per warning, then wires the action button's
 * debounced clicks to an OOSStickyClickAction carrying the warning data. A single warning gets an
 * icon-title row and hides the top message. Several warnings show the title message and one
 * image-text row each, with the last divider hidden.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.user.databinding.IconTitleBinding
import app.ui.binding.ImageTextPairBinding
import app.ui.binding.OutOfStockWarningBinding
import app.images.ImageLoadRequest
import `in`.core.OOSStickyClickAction
import `in`.core.checkout.model.OOSWarning
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import timber.log.Timber
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class CheckoutOOSWarningLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var binding: OutOfStockWarningBinding? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding = OutOfStockWarningBinding.bind(this)
  }

  fun bindWarning(
    data: OOSWarning,
    widgetCallback: WidgetCallback
  ) {

    widgetCallback.logAnalytics(AnalyticsEvent.CP_PAGE_WARNING_STICKY_LOADED.value, data.eventMeta)

    // Cleared first so a rebind replaces the rows instead of appending them to the previous ones.
    binding?.contentLayout?.removeAllViews()

    val warning = data.data

    binding?.actionButton?.showWhenDataIsAvailable(warning.ctaText)

    val inflater = LayoutInflater.from(context)

    // An empty warnings list matches neither branch. contentLayout stays empty and messageText
    // keeps whatever visibility it had before.
    if (warning.warnings.size == 1) {
      val item = warning.warnings[0]
      binding?.messageText?.setVisibility(false)
      IconTitleBinding
        .inflate(inflater, binding?.contentLayout, true)
        .run {
          tvTitle.showWhenDataIsAvailable(item.title())
          tvSubTitle.showWhenDataIsAvailable(item.subtitle())
          ImageLoadRequest.ImageRequestBuilder(ivOosIcon, item.imageUrl()).loadWithState()
        }
    } else if (warning.warnings.size > 1) {
      binding?.messageText?.showWhenDataIsAvailable(warning.title())
      warning.warnings.forEachIndexed { index, item ->
        ImageTextPairBinding
          .inflate(inflater, binding?.contentLayout, true)
          .run {
            titleText.showWhenDataIsAvailable(item.title())
            subtitleText.showWhenDataIsAvailable(item.subtitle())
            ImageLoadRequest.ImageRequestBuilder(imageView, item.imageUrl()).loadWithState()
            // Example: with 3 warnings, only the row at index 2 has its divider set to GONE. Rows
            // are freshly inflated each bind, so the others keep their layout's default divider.
            if(index == warning.warnings.size - 1){
              divider.setVisibility(View.GONE)
            }
          }
      }
    }
    // Clicks are debounced by 400 ms and delivered on the main thread. The action carries the
    // whole warning object, not a single row.
    binding?.actionButton?.let { button ->
      com.jakewharton.rxbinding2.view.RxView.clicks(button)
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          { widgetCallback.onClick(OOSStickyClickAction(warning)) },
          { Timber.e(it) }
        )
    }
  }

}
