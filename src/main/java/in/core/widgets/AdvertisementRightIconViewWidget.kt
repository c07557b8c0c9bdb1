/*
 * Shows an icon with an HTML-formatted title and subtitle over a colored divider background, and
 * forwards debounced clicks to a callback along with one analytics event. bindWidget stores the
 * callback, fills the views, subscribes to clicks and grays the view out when the widget is
 * disabled. Click handling lives in ClickHandler, which receives the callback and widget when the
 * subscription is made.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AdvertisementRightIconBinding
import app.rxview.clicks
import com.calteria.utils.AnalyticsUtils
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.http.AdvertisementRightIconWidget
import `in`.calteria.home.widgets.advertisement.BorderedRoundedRectangleDrawable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class AdvertisementRightIconViewWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: AdvertisementRightIconBinding? = null

  /**
   * Throws if read before onFinishInflate has bound the layout.
   */
  val binding: AdvertisementRightIconBinding
    get() = _binding!!

  private lateinit var widgetCallback: WidgetCallback

  private fun setBackgroundDrawable(color: String?) {
    // The color string is converted with parseColorSafe before the drawable is built.
    binding.divider.background = BorderedRoundedRectangleDrawable(color.parseColorSafe())
  }

  private fun setupUI(widget: AdvertisementRightIconWidget) {
    setIcon(widget.imageUrl)
    setTitleText(widget.titleHtml)
    setSubtitleText(widget.subtitleHtml)
    setBackgroundDrawable(widget.backgroundColor)
  }

  fun subscribeClicks(widgetCallback: WidgetCallback, widget: AdvertisementRightIconWidget) {
    // Debounce emits a click only after 400 ms pass without another click, and observeOn runs
    // ClickHandler on the main thread.
    clicks()
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            ClickHandler(
                widgetCallback,
                widget
            ), { Timber.e(it) }
        )
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = AdvertisementRightIconBinding.bind(this)
  }

  private fun setIcon(icon: String?) {
    ImageLoadRequest.ImageRequestBuilder(binding.iconView, icon).loadWithState()
  }

  private fun setSubtitleText(titleHtml: String?) {
    // A null HTML string leaves the text null.
    binding.subtitle.text = titleHtml?.toHtml()
  }

  private fun setTitleText(subtitleHtml: String?) {
    binding.title.text = subtitleHtml?.toHtml()
  }

  fun setGrayedOut(doGrayOut: Boolean) {
    grayOutAndDisableViewGroup(doGrayOut)
  }

  fun bindWidget(model: AdvertisementRightIconWidget, widgetCallback: WidgetCallback) {
    this.widgetCallback = widgetCallback
    setupUI(model)
    subscribeClicks(widgetCallback, model)
    setGrayedOut(!model.enabled())
  }

  /**
   * Receives one Unit per debounced click; the callback is notified before analytics are logged.
   */
  class ClickHandler(val widgetCallback: WidgetCallback,
                     private val widget: AdvertisementRightIconWidget) :
      Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
      widgetCallback.onItemClicked(widget.action)
      val action = widget.action
      // Copies eventMeta and then overwrites the keys below with values resolved from the action;
      // unlike the banner widget, no image URL key is added.
      val metaLogs = mutableMapOf<String, String?>().apply {
        widget.eventMeta?.let { putAll(it) }
      }
      metaLogs["order_tag"] = AnalyticsUtils.resolveTag(action)
      metaLogs["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
      metaLogs["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
      metaLogs["global_tag"] = AnalyticsUtils.resolveEventType(action)
      metaLogs["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)
      widgetCallback.logAnalytics(AnalyticsEvent.HOME_ELEMENT_CLICKED.value, metaLogs)
    }

  }
}
