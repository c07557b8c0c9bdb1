/*
 * A ConstraintLayout row that shows one DiscountOptions offer and reports taps on it. bindOffer
 * first calls setData to fill the texts, the optional icon and a background chosen by
 * isCouponAssociated. It then builds the analytics parameters and, only when the offer has an
 * action, attaches a debounced click handler. The binding is created in onFinishInflate, so the
 * view must be inflated from XML before bindOffer runs.
 */
package `in`.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.user.R
import app.images.ImageLoadRequest
import app.rxview.clicks
import app.scheduler.MainScheduler
import app.ui.binding.DiscountOfferItemBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class DiscountOfferItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: DiscountOfferItemBinding? = null
  /**
   * Throws through !! if read before onFinishInflate has set _binding.
   */
  val binding: DiscountOfferItemBinding
    get() = _binding!!

    @SuppressLint("Range", "ResourceAsColor")
    private fun setData(
      options: DiscountOptions
    ) {
      // options.text feeds subtitleText, while options.subtext feeds titleText below.
      binding.subtitleText.text = options.text
      if (options.imageUrl.isNotNullAndNotEmpty()) {
        binding.iconImage.setVisibility(true)
        ImageLoadRequest
          .ImageRequestBuilder(binding.iconImage, options.imageUrl)
          .loadWithState()
      } else {
        binding.iconImage.setVisibility(false)
      }

    // The == true comparison sends a null isCouponAssociated to the rounded-corner background, the
    // same as false.
    if(options.isCouponAssociated==true){
      binding.itemLayout.setBackgroundResource(R.drawable.bg_selected_border)
    }else{
      binding.itemLayout.setBackgroundResource(R.drawable.bg_rounded_corner)
    }

      binding.titleText.showWhenDataIsAvailable(options.subtext)
      binding.titleText.setTextColor(options.subtextColor.parseColorSafe())

  }

  fun bindOffer(
    data: DiscountOptions,
    widgetCallback: WidgetCallback
  ) {
    setData(data)
    // LinkedHashMap keeps the keys in insertion order; the click lambda captures this map as built
    // at bind time.
    val map: MutableMap<String, String?> = LinkedHashMap()
    map["sp_offerwidget_name"] = data.viewTypeForBaseAdapter
    map["offer_text"] = data.text
    map["offer_type"] = data.type
    map["page_type_name"] = "store"
    if (data.action.isNotNull()) {
      // debounced clicks open the offer action and log the click
      binding.itemLayout.clicks()
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(MainScheduler.mainSchedulerInstance())
        .subscribe({
          // The action was checked non-null just before subscribing.
          widgetCallback.onItemClicked(data.action!!)
          widgetCallback.logAnalytics(
            AnalyticsEvent.SP_SKU_OFFERWIDGET_CLICKED.value,
            map
          )
        }, { Timber.e(it) })
    }

  }


  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = DiscountOfferItemBinding.bind(this)
  }
}
