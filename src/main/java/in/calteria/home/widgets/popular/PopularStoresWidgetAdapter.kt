/*
 * Shows a horizontal list of popular stores, where each row shows a store's image, name, locale
 * and optional offer, and a debounced tap fires the row's action and a click analytics event.
 * setItems replaces the backing list, onCreateViewHolder inflates one row layout, and each holder
 * binds its views and subscribes to its root's clicks. The adapter's enabled flag, source and
 * landingPage are read at bind time, so they must be set before the list is refreshed.
 * onBindViewHolder reads items at position minus one, which leaves position 0 for a header row
 * that a subclass supplies.
 */
package `in`.calteria.home.widgets.popular

import com.calteria.user.R
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.images.ImageLoadRequest
import app.rxview.clicks
import app.scheduler.MainScheduler
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.ErrorLoggingHandler
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.PopularStoreWidgetItem
import `in`.calteria.home.utils.addValueNullable
import logging.AppLogger
import java.util.concurrent.TimeUnit

@SuppressLint("NotifyDataSetChanged")
open class PopularStoresWidgetAdapter(private val actionListener: HomeScreenActionListener) :
  RecyclerView.Adapter<PopularStoresWidgetAdapter.PopularWidgetViewHolder>() {

  open class PopularWidgetViewHolder(root: ViewGroup) : RecyclerView.ViewHolder(root)

  /**
   * Backing list for the store rows; setItems changes its contents in place, so the list reference
   * never changes.
   */
  val items: MutableList<PopularStoreWidgetItem> = mutableListOf()

  /**
   * Widget-wide switch that is combined with each item's own disabled flag when a row is bound.
   */
  var enabled: Boolean = true
  var source = ""
  var landingPage: String = ""

  /**
   * Uses list equality, compared element by element in order, so an identical list skips the full
   * rebind; any difference clears and refills the list and redraws every row.
   */
  fun setItems(value: List<PopularStoreWidgetItem>) {
    if (items != value) {
      items.clear()
      items.addAll(value)
      notifyDataSetChanged()
    } else {
      AppLogger.i("Not refreshing popular stores as the items are same.")
    }
  }

  /**
   * The row at position p shows items[p - 1], so position 1 shows the first item. A row is enabled
   * only when item.disabled is exactly false and the adapter is enabled: disabled = false with
   * enabled = true gives true, while disabled = null or true gives false.
   */
  override fun onBindViewHolder(holder: PopularWidgetViewHolder, position: Int) {
    // Position 0 is reserved for the header row
    val item = items[position - 1]
    (holder as PopularWidgetItemViewHolder).bind(
      item,
      item.disabled?.let { !it && enabled } == true,
      source,
      landingPage
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularWidgetViewHolder {
    val v: ViewGroup =
      LayoutInflater.from(parent.context).inflate(R.layout.row_popular_store, parent, false) as
        ViewGroup
    return PopularWidgetItemViewHolder(v, actionListener)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  interface PopularWidgetItemBinding {
    fun setImage(url: String)

    fun setTitle(title: String)

    fun setSubtitle(subtitle: String)

    fun setOffer(offer: String?)
  }

  class PopularWidgetItemViewHolder(
    private val root: ViewGroup,
    private val actionListener: HomeScreenActionListener
  ) : PopularWidgetViewHolder(root), PopularWidgetItemBinding {
    private val ivImage: AppCompatImageView = itemView.findViewById(R.id.iv_image)
    private val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    private val tvSubtitle: AppCompatTextView = itemView.findViewById(R.id.tv_subtitle)
    private val tvOffer: AppCompatTextView = itemView.findViewById(R.id.tv_offer)
    private val ivOfferIcon: AppCompatImageView = itemView.findViewById(R.id.iv_offer_icon)
    private val groupView: Group = itemView.findViewById(R.id.grp_offer)

    override fun setImage(url: String) {
      ImageLoadRequest.ImageRequestBuilder(ivImage, url).loadWithState()
    }

    override fun setTitle(title: String) {
      tvTitle.text = title
    }

    override fun setSubtitle(subtitle: String) {
      tvSubtitle.text = subtitle
    }

    /**
     * Uses INVISIBLE rather than GONE, so a row without an offer keeps the space the offer group
     * takes up.
     */
    override fun setOffer(offer: String?) {
      if (offer == null) {
        groupView.visibility = View.INVISIBLE
      } else {
        tvOffer.text = offer
        groupView.visibility = View.VISIBLE
      }
    }

    @SuppressLint("CheckResult")
    fun bind(
      item: PopularStoreWidgetItem,
      enabled: Boolean,
      source: String,
      landingPage: String
    ) {
      setTitle(item.storeName)
      setSubtitle(item.storeLocale)
      setOffer(item.storeOffers)
      setImage(item.storeImage)

      // Taps that come within 400 ms of each other collapse into one, which is delivered after the
      // quiet period and observed on the main scheduler; errors go to ErrorLoggingHandler.
      val clicks =
        root.clicks().debounce(400L, TimeUnit.MILLISECONDS)
          .observeOn(MainScheduler.mainSchedulerInstance())
      clicks.subscribe(
        {
          // The enabled value captured at this bind decides whether the tap is acted on.
          if (enabled) {
            popularStoreClicked(item, source, landingPage)
          }
        },
        ErrorLoggingHandler
      )
      root.grayOutAndDisable(!enabled)
    }

    private fun popularStoreClicked(
      item: PopularStoreWidgetItem,
      source: String,
      landingPage: String
    ) {
      // Dispatches the item's action first, then logs a click event whose properties are the image
      // URL combined with the item's eventMeta through addValueNullable; the tag, sub-tag, funnel
      // key and event type are all resolved from the same action.
      actionListener.onAction(item.action)
      val eventMeta =
        mapOf("image_url" to item.storeImage).addValueNullable(item.eventMeta)
      with(AnalyticsUtils) {
        Analytics.logClickEvent(
          eventProperties = eventMeta,
          tag = resolveTag(item.action),
          subTag = resolveSubTag(item.action),
          key = resolveFunnelId(item.action),
          img = resolveEventType(item.action),
          source = source,
          landingPage = landingPage
        )
      }
    }
  }
}
