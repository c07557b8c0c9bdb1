/*
 * Renders one store card in a store collection: bind casts the model to StoreWidgetItemInfo, and
 * renderStore fills the views and then wires clicks. Views are looked up once at construction and
 * reused on every bind of the recycled row. The store's enabled flag decides whether the card is
 * grayed out and whether it handles clicks.
 */
package app.home.widgets

import com.calteria.user.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest.ImageRequestBuilder
import com.calteria.utils.AnalyticsUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.StoreCollectionWidget
import `in`.calteria.home.widgets.storecollection.interfaces.StoreWidgetItemInfo
import json.adapters.WidgetModel
import timber.log.Timber
import widget.WidgetCallback
import java.util.concurrent.TimeUnit

class StoreCollectionViewHolder2(itemView: View) : BaseWidgetViewHolder(itemView) {

  val imageView = itemView.findViewById<ImageView>(R.id.storeImageView)
  val offerTextView = itemView.findViewById<TextView>(R.id.storeOfferTextView)
  val titleTextView = itemView.findViewById<TextView>(R.id.storeTitleTextView)
  val ratingTextView = itemView.findViewById<TextView>(R.id.storeRatingTextView)
  val separatorTextView = itemView.findViewById<TextView>(R.id.seperatorTextView)
  val velocityTextView = itemView.findViewById<TextView>(R.id.storeVelocityTextView)
  val deliveryTimeTextView = itemView.findViewById<TextView>(R.id.storeDeliveryTimeTextView)

  fun renderStore(model: StoreWidgetItemInfo, widgetCallback: WidgetCallback) {
    bindStoreInfo(model)
    setupClickListener(widgetCallback, model)
  }

  fun setupClickListener(widgetCallback: WidgetCallback, info: StoreWidgetItemInfo) {
    if (info.enabled()) {
      // debounce emits only after 400 ms pass without another click, so a burst of taps triggers
      // one action, from the last tap. Results are switched back to the main thread because
      // debounce delivers on a background scheduler.
      itemView.clicks()
        .debounce(400, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            widgetCallback.onItemClicked(info.action())
            val eventMap = mutableMapOf<String, String>()
            // The position is read when the click fires, not at bind time, so it reflects the
            // row's current adapter position.
            eventMap["position"] = adapterPosition.toString()
            eventMap["store_string"] = info.storeTitle()
            eventMap["funnel_id"] = AnalyticsUtils.resolveFunnelId(info.action())
            // eventMeta entries are added last, so they overwrite position, store_string or
            // funnel_id if a key matches. A meta "type" value becomes the event name; otherwise
            // store_collection_clicked is used.
            eventMap.putAll(info.eventMeta().orEmpty())
            widgetCallback.logAnalytics(
              info.eventMeta().orEmpty()["type"] ?: "store_collection_clicked",
              eventMap
            )
          },
          { Timber.e(it) }
        )
    } else {
      // Removes the listener that an earlier enabled bind's clicks() subscription set, so a
      // recycled row for a disabled store does not react.
      itemView.setOnClickListener(null)
    }
  }

  fun bindRibbon(banner: StoreCollectionWidget.RibbonBanner?) {
    // The ribbon shows only when a banner exists with non-empty text. Its colors pass fixed hex
    // defaults to parseColorSafe.
    if (banner != null && banner.text.isNotNullAndNotEmpty()) {
      offerTextView.setVisibility(true)
      offerTextView.text = banner.text.spannedText(banner.span)
      offerTextView.setTextColor(banner.textColor.parseColorSafe("#FFFFFF"))
      offerTextView.setBackgroundDrawableColor(banner.backgroundColor.parseColorSafe("#5A27CF"))
    } else {
      offerTextView.setVisibility(false)
    }
  }

  fun bindStoreInfo(info: StoreWidgetItemInfo) {
    loadImage(info.storeImageUrl())
    bindRibbon(info.storeRibbonBanner())
    titleTextView.showWhenDataIsAvailable(info.storeTitle())
    ratingTextView.showWhenDataIsAvailable(info.storeRating())

    deliveryTimeTextView.showWhenDataIsAvailable(info.storeEtaText())
    // The separator sits between rating and velocity, so it shows only when both are non-empty.
    // For example, a rating of 4.2 with an empty velocity hides it.
    val interactionAble = info.storeVelocityText().isNotNullAndNotEmpty() && info.storeRating()
      .isNotNullAndNotEmpty()
    separatorTextView.setVisibility(interactionAble)
    velocityTextView.showWhenDataIsAvailable(info.storeVelocityText())
    setGrayedOut(!info.enabled())
  }

  fun loadImage(url: String?) {
    // A missing URL still resets the image to the placeholder, so a recycled row never keeps the
    // previous store's picture.
    if (url.isNotNullAndNotEmpty()) {
      ImageRequestBuilder(imageView, url)
        .setPlaceholder(R.drawable.placeholder_collection_item)
        .addRoundTransform()
        .setRadius(6F)
        .loadWithState()
    } else {
      imageView.setImageResource(R.drawable.placeholder_collection_item)
    }
  }

  override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
    renderStore(model as StoreWidgetItemInfo, widgetCallback)
  }

  fun setGrayedOut(grayOuted: Boolean) {
    itemView.grayOutAndDisableViewGroup(grayOuted)
  }
}
