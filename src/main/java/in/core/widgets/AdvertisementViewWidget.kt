/*
 * Shows one advertisement row: an icon, an HTML message, a colored divider and a tinted arrow, all
 * taken from an AdvertisementWidget model. bind stores the callback, fills the views, then either
 * wires debounced clicks or clears the click listener, and finally grays the row out when the
 * model is disabled. The binding is created in onFinishInflate, so bind must run only after
 * inflation, or the binding getter throws. Each accepted click first sends the model's action to
 * the callback and then logs a click event with tags derived from that action.
 */
package `in`.core.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.AnalyticsUtils
import app.images.ImageLoadRequest
import app.rxview.clicks
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.http.AdvertisementWidget
import widget.WidgetCallback
import app.ui.binding.AdvertisementViewBinding
import app.scheduler.MainScheduler
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class AdvertisementViewWidget @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * The click lambda reads this field on each click, so a later bind also redirects clicks from
   * earlier subscriptions to the new callback.
   */
  private lateinit var widgetCallback: WidgetCallback

  private var _binding: AdvertisementViewBinding? = null

  val binding: AdvertisementViewBinding
    get() = _binding!!

  private fun setupUI(widget: AdvertisementWidget) {
    setIcon(widget.imageUrl)
    setAdvertisementText(widget.textHtml)
    setBackgroundColor(widget.backgroundColor)
    setArrowColor(widget.arrowColor)
  }

  private fun setArrowColor(colorCode: String?) {
    // SRC_IN keeps the arrow's shape and replaces its pixels with the parsed color.
    binding.rightImage.setColorFilter(colorCode.parseColorSafe(), PorterDuff.Mode.SRC_IN)
  }

  private fun setBackgroundColor(colorCode: String?) {
    // Colors only the divider. The String parameter makes this an overload, not an override, of
    // View.setBackgroundColor(Int).
    binding.dividerView.setBackgroundColor(colorCode.parseColorSafe())
  }

  private fun setIcon(imageUrl: String?) {
    ImageLoadRequest.ImageRequestBuilder(binding.leftImage, imageUrl).loadWithState()
  }

  private fun setAdvertisementText(text: String?) {
    binding.messageText.text = text?.toHtml()
  }

  private fun setupClickListener(widget: AdvertisementWidget) {
    if (widget.enabled()) {
      // Debounce lets a burst of taps through as one click, emitted 400 ms after the last tap.
      // That emission arrives off the main thread, hence observeOn.
      clicks().debounce(400, TimeUnit.MILLISECONDS).observeOn(MainScheduler.mainSchedulerInstance())
        .subscribe({
          widgetCallback.onItemClicked(widget.action)
          // Click analytics: the widget's own event meta plus the action's tags
          val action = widget.action
          // Insertion order is kept, and the five fixed keys below overwrite any same-named
          // entries copied from eventMeta.
          val eventMeta = LinkedHashMap<String, String?>()
          widget.eventMeta?.let { eventMeta.putAll(it) }
          eventMeta["order_tag"] = AnalyticsUtils.resolveTag(action)
          eventMeta["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
          eventMeta["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
          eventMeta["global_tag"] = AnalyticsUtils.resolveEventType(action)
          eventMeta["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)
          widgetCallback.logAnalytics(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, eventMeta)
        }, { Timber.e(it) })
    } else {
      // Disabled models get no click listener.
      this.setOnClickListener(null)
    }
  }

  fun bind(model: AdvertisementWidget, widgetCallback: WidgetCallback) {
    this.widgetCallback = widgetCallback
    setupUI(model)
    setupClickListener(model)
    // Disabled models pass true, which grays out and disables the whole view group.
    setGrayedOut(!model.enabled())
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = AdvertisementViewBinding.bind(this)
  }

  fun setGrayedOut(enable: Boolean) { this.grayOutAndDisableViewGroup( enable)
  }
}
