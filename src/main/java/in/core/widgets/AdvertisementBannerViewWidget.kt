/*
 * Shows an advertisement banner image and, when the banner is enabled, turns debounced clicks on
 * the whole view into a callback action plus two analytics events. bindWidget is the entry point:
 * it stores the callback, logs a banner load, sets the image and padding, wires clicks and grays
 * the view out when the banner is disabled. The binding exists only after onFinishInflate, so any
 * binding access must come after inflation.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AdvertisementBannerBinding2
import com.calteria.utils.AnalyticsUtils
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setHorizontalPadding
import `in`.calteria.home.http.AdvertisementBannerWidget
import com.calteria.obvetec.utils.addValueNullable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class AdvertisementBannerViewWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: AdvertisementBannerBinding2? = null

  /**
   * Throws if read before onFinishInflate has bound the layout.
   */
  val binding: AdvertisementBannerBinding2
    get() = _binding!!

  private lateinit var widgetCallback: WidgetCallback

  private fun setupUI(widget: AdvertisementBannerWidget) {
    // Falls back to 0.4 when the widget gives no aspect ratio.
    binding.bannerImage.aspectRatio = widget.aspectRatio ?: 0.4f
    setIcon(widget.imageUrl)
    setHorizontalPadding(widget.hasPadding())
  }

  fun bindClickAction(widget: AdvertisementBannerWidget) {
    val isBannerClickable = widget.enabled()
    if (isBannerClickable) {
      // Debounce emits a click only after 400 ms pass without another click. debounce emits on
      // another scheduler, so observeOn brings the handler back to the main thread.
      com.jakewharton.rxbinding2.view.RxView.clicks(this)
          .debounce(400, TimeUnit.MILLISECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe({
            widgetCallback.onItemClicked(
              widget.action
            )
            val action = widget.action
            // Starts from a copy of eventMeta; the keys set below overwrite any entries with the
            // same name.
            val metaLogs = mutableMapOf<String, String?>().apply {
              widget.eventMeta?.let { putAll(it) }
            }
            metaLogs["order_tag"] = AnalyticsUtils.resolveTag(action)
            metaLogs["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
            metaLogs["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
            metaLogs["global_tag"] = AnalyticsUtils.resolveEventType(action)
            metaLogs["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)
            metaLogs["image_url"] = widget.imageUrl
            widgetCallback.logAnalytics(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, metaLogs)
            // The clicked index is always "0", and the fixed keys are passed to addValueNullable
            // together with eventMeta.
            widgetCallback.logAnalytics(
              AnalyticsEvent.BANNER_CLICKED.value,
              addValueNullable(
                mapOf(
                  CLICKED_BANNER_INDEX to "0",
                  BANNER_URL to widget.imageUrl,
                  ACTION to widget.action.type()
                ),
                widget.eventMeta
              )
            )
          }, { Timber.e(it) })
    } else {
      // A disabled banner gets no click listener.
      setOnClickListener(null)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = AdvertisementBannerBinding2.bind(this)
  }

  private fun setIcon(icon: String?) {
    ImageLoadRequest.ImageRequestBuilder(binding.bannerImage, icon).loadWithState()
  }

  fun setGrayedOut(doGrayOut: Boolean) {
    grayOutAndDisableViewGroup(doGrayOut)
  }

  fun logBannerLoad(eventMap: Map<String, String?>?) {
    widgetCallback.logAnalytics(
      AnalyticsEvent.BANNER_LOAD.value,
      eventMap
    )
  }

  fun bindWidget(model: AdvertisementBannerWidget, widgetCallback: WidgetCallback) {
    // Must be set first, because logBannerLoad and the click handler both use this lateinit
    // callback.
    this.widgetCallback = widgetCallback
    logBannerLoad(model.eventMeta)
    setupUI(model)
    bindClickAction(model)
    setGrayedOut(!model.enabled())
  }

  companion object {
    private const val CLICKED_BANNER_INDEX = "clicked_banner_index"
    private const val BANNER_URL = "banner_url"
    private const val ACTION = "action"
  }
}
