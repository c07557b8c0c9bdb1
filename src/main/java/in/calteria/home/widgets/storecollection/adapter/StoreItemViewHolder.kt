/*
 * Binds one StoreWidgetItem to a store card. It sizes the image from the adapter's tile count and
 * aspect ratio, loads the image, shows the offer ribbon and the text fields only when their data
 * is present, and wires the click. When the item is not enabled, the whole card is grayed out and
 * its click listener is removed. customParams lives as long as the holder and is overwritten on
 * each bind, so click analytics carry the position and title from the most recent bind.
 */
package `in`.calteria.home.widgets.storecollection.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.R
import com.calteria.user.databinding.ItemDetailsBinding
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import app.images.ImageLoadRequest
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setBackgroundDrawableColor
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.StoreWidgetItem
import `in`.calteria.home.widgets.storecollection.layout.StoreCollectionListener
import widget.WidgetCallback

class StoreItemViewHolder(
    private val binding: ItemDetailsBinding,
    private val listener: HomeScreenActionListener,
    private val count: Float,
    private val aspectRaio: Float,
    private val widgetCallback: WidgetCallback?,
    private val customParams: MutableMap<String, String?> = mutableMapOf()
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: StoreWidgetItem,
        enabled: Boolean,
        sourcePage: String,
        storeCollectionListener: StoreCollectionListener,
        position: Int,
        landingPage: String
    ) {
        binding.root.grayOutAndDisableViewGroup(disable = !enabled)
        binding.iconImage.let {
            // With count 2.1 the width fraction is 1/2.1 ≈ 0.476, and the padding multiplier is 2
            // + 1 = 3, because toInt drops the fractional part of the count.
            it.setWidthPercentage(1 / count, it.context.resources.getDimensionPixelSize(R.dimen.category_grid_tile_padding) * (count.toInt() + 1))
            it.setAspectRatio(aspectRaio)
            ImageLoadRequest.ImageRequestBuilder(it, item.imageUrl).setPlaceholder(R.drawable.store_item_placeholder)
                .setRadius(6f).loadWithState()
        }
        // The ribbon is shown only when ribbonBanner exists and its text is non-empty. Both other
        // paths hide it, so a recycled card loses any ribbon from its earlier item.
        if (item.ribbonBanner != null) {
            if (item.ribbonBanner.text.isNotNullAndNotEmpty()) {
                binding.storeOfferTextView.apply {
                    this.visibility = View.VISIBLE
                    this.setTextColor(item.ribbonBanner.textColor.parseColorSafe(StoreCollectionWidgetAdapter.DEFAULT_RIBBON_TEXT_COLOR))
                    this.text =  spannedText(item.ribbonBanner.text, item.ribbonBanner.span)
                    this.setBackgroundDrawableColor(item.ribbonBanner.backgroundColor.parseColorSafe(
                        StoreCollectionWidgetAdapter.DEFAULT_RIBBON_TEXT_BG))
                }
            } else {
                binding.storeOfferTextView.visibility = View.GONE
            }
        } else {
            binding.storeOfferTextView.visibility = View.GONE
        }
        binding.storeTitleTextView.showWhenDataIsAvailable(item.title)
        binding.storeRatingTextView.showWhenDataIsAvailable(item.rating)
        binding.storeDeliveryTimeTextView.showWhenDataIsAvailable(item.eta)
        // titleText is shown only when both velocity and rating are present.
        if (isNullOrEmpty(item.velocity) || isNullOrEmpty(item.rating)) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
        }
        binding.storeVelocityTextView.apply {
            this.showWhenDataIsAvailable(item.velocity)
        }
        // Uses adapterPosition at bind time, while onItemClick below receives the position
        // argument passed in by the adapter.
        customParams["position"] = adapterPosition.toString()
        customParams["store_string"] = item.title
        // On click, the calls run in this order: home-screen action, widget analytics, store-click
        // tracking, then the collection listener. Disabled cards get a null listener, so a
        // recycled card stops reacting to clicks.
        if (enabled) binding.root.setOnClickListener {
            listener.onAction(item.action)
            widgetCallback?.logAnalytics(AnalyticsEvent.SEARCH_TRENDING_STORE_CLICKED.value, customParams)
            Analytics.trackStoreItemClicked(item.eventMeta, AnalyticsUtils.resolveTag(item.action)
                , AnalyticsUtils.resolveSubTag(item.action), AnalyticsUtils.resolveFunnelId(item.action), AnalyticsUtils.resolveFunnelId(item.action)
                , sourcePage, landingPage)
            storeCollectionListener.onItemClick(item, position)
        }
        else
            binding.root.setOnClickListener(null)
    }
}
