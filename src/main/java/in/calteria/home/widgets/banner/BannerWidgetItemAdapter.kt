/*
 * Feeds a RecyclerView of promo banners. In cyclic mode the adapter reports Int.MAX_VALUE items
 * and maps every position back with modulo, so binding, scroll callbacks and timer lookups all use
 * position % size. When enabled, each holder loads the banner image and wires clicks to the action
 * listener, analytics and BannerListener. It also sets up an optional promo timer. Holders act as
 * TimerHandler: start subscribes to the shared PromoTimer tick stream to update the countdown, and
 * stop disposes that subscription, so the two calls must be paired.
 */
package `in`.calteria.home.widgets.banner

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import io.reactivex.disposables.Disposable
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.BannerWidgetItem
import `in`.calteria.util.PromoTimer
import `in`.calteria.util.TimerHandler
import app.scheduler.MainScheduler

class BannerWidgetItemAdapter(private val actionListener: HomeScreenActionListener, private val bannerListener: BannerListener,
                              private val cyclic: Boolean) : RecyclerView.Adapter<BannerWidgetItemAdapter.BannerViewHolder>() {
    private val bannerItems: MutableList<BannerWidgetItem> = ArrayList()
    /**
     * The setter copies the elements into bannerItems, so later changes to the caller's list don't
     * reach the adapter, then it triggers a full refresh.
     */
    var bannerWidgetItems: List<BannerWidgetItem>
        get() = bannerItems
        set(value) {
            with(bannerItems) {
                clear()
                addAll(value)
            }
            notifyDataSetChanged()
        }
    private var sourcePage: String = ""
    /**
     * Read at bind time, so a change only reaches rows bound afterwards.
     */
    var landingPage: String = ""

    /**
     * Cyclic mode with items reports Int.MAX_VALUE items so the list can scroll without end. Positions are
     * mapped back to items in onBindViewHolder.
     */
    override fun getItemCount(): Int = if (cyclic && bannerWidgetItems.isNotEmpty()) Int.MAX_VALUE else bannerWidgetItems.size

    private var layoutInflater: LayoutInflater? = null
    /**
     * Read at bind time; false removes the click listener from rows bound afterwards.
     */
    var enabled = true

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // In cyclic mode positions wrap around the item list
        if (cyclic) {
            holder.bind(bannerWidgetItems[position % bannerWidgetItems.size], enabled,
                    sourcePage, bannerListener, position, landingPage)
            // onScrolled gets the wrapped item index, but onItemClick later receives the raw
            // adapter position.
            bannerListener.onScrolled(position % bannerWidgetItems.size)
        } else {
            holder.bind(bannerWidgetItems[position], enabled, sourcePage, bannerListener,
                    position, landingPage)
            bannerListener.onScrolled(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The inflater is created from the first parent's context and reused for every later
        // holder.
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater!!.inflate(R.layout.item_home_screen_promo_banner, parent, false)
        val viewHolder = BannerViewHolder(view, actionListener)
        // The tag lets code that only has the item view reach its holder.
        viewHolder.itemView.tag = viewHolder
        return viewHolder
    }


    inner class BannerViewHolder(
            private val root: View,
            private val listener: HomeScreenActionListener
    ) : RecyclerView.ViewHolder(root), TimerHandler {
        private val ivBanner: AppCompatImageView = root.findViewById(R.id.iv_banner)
        private val ivBannerMedia: AppCompatImageView = root.findViewById(R.id.iv_banner_media)
        internal val bannerOfferTimer = root.findViewById<View>(R.id.banner_offer_timer)

        /**
         * Set by start and released by stop; each start overwrites the previous reference.
         */
        var disposable: Disposable? = null

        fun bind(
                item: BannerWidgetItem,
                enabled: Boolean,
                sourcePage: String,
                bannerListener: BannerListener,
                position: Int,
                landingPage: String
        ) {
            // Holders are recycled, so the media view is hidden and the banner shown again on
            // every bind.
            ivBannerMedia.visibility = View.GONE
            ivBanner.visibility = View.VISIBLE
            ImageLoadRequest.ImageRequestBuilder(ivBanner, item.imageUrl)
                    .setPlaceholder(R.drawable.bg_image_loading_placeholder)
                    .setRadius(6f)
                    .loadWithState()
            if (enabled) {
                root.setOnClickListener { _ ->
                    listener.onAction(item.action)
                    Analytics.trackBannerItemClick(
                        item.eventMeta,
                        AnalyticsUtils.resolveTag(item.action),
                        AnalyticsUtils.resolveSubTag(item.action),
                        AnalyticsUtils.resolveFunnelId(item.action),
                        AnalyticsUtils.resolveEventType(item.action),
                        sourcePage,
                        landingPage,
                        type = "click",
                    )
                    // In cyclic mode this position is the raw adapter position, not the item
                    // index.
                    bannerListener.onItemClick(item, position)
                }
            } else {
                root.setOnClickListener(null)
            }

            updatePromoTimerBackgroundAndImage(item)
        }

        private fun updatePromoTimerBackgroundAndImage(item: BannerWidgetItem) {
            // Items without timer data leave the timer view unchanged.
            if (isNull(item.promoTimerData))
                return

            val promoTimerData = item.promoTimerData!!

            PromoTimer.updateTimerBackground(bannerOfferTimer, promoTimerData.backgroundColor,
                    promoTimerData.contentColor)

            // A ttl of zero or less shows the expiry text at once, which then must be non-null. A
            // positive ttl only sets the image here; the countdown text comes from start.
            if (promoTimerData.ttl <= 0) {
                PromoTimer.updateTimerExpiryText(bannerOfferTimer, promoTimerData.expiryText!!)
            } else {
                PromoTimer.updateTimerImageAndAnimation(bannerOfferTimer, promoTimerData.imgUrl)
            }
        }

        override fun start() {
            // Subscribes only when the current item has timer data; a null timerReference leaves
            // disposable null.
            if (isNotNull(itemAt(adapterPosition)?.promoTimerData))
                disposable = PromoTimer.timerReference
                    ?.observeOn(MainScheduler.mainSchedulerInstance())
                    ?.subscribe { interval ->
                        val promoTimerData = itemAt(adapterPosition)?.promoTimerData ?: return@subscribe
                        // With ttl 60 and interval 15 the timer shows 45; from interval 60 on it
                        // shows the expiry text.
                        if (promoTimerData.ttl - interval > 0) {
                            PromoTimer.updateTimerText(bannerOfferTimer, promoTimerData.ttl - interval)
                        } else {
                            PromoTimer.updateTimerExpiryText(bannerOfferTimer, promoTimerData.expiryText!!)
                        }
                    }
        }

        override fun stop() {
            disposable?.dispose()
        }

        /**
         * Returns null for an empty list or a position outside the list. For example, -1 gives -1
         * in both modes, since Kotlin's % keeps the sign, and getOrNull(-1) is null.
         */
        private fun itemAt(position: Int): BannerWidgetItem? =
                if (bannerWidgetItems.isEmpty()) null
                else bannerWidgetItems.getOrNull(if (cyclic) position % bannerWidgetItems.size else position)
    }
}
