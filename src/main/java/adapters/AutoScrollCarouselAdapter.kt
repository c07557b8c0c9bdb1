/*
 * Supplies the pages of a ViewPager banner carousel, building each page on demand from the item at
 * its position in a list set through setAutoScrollCarouselWidgetItems, which getCount also reads.
 * Building a page inflates a carousel item, tags it for its position and styles an optional promo
 * timer footer. It then sizes and rounds the media view, binds its media and subscribes to its
 * debounced clicks, which forward the item action and log a banner-click event. destroyItem
 * removes the page view. Because getItemPosition answers POSITION_NONE, a new list makes the pager
 * rebuild every page.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import app.ui.binding.CarouselItemBinding
import home.widget.banner.BannerCarouselWidget
import `in`.core.widgets.AutoScrollCarouselWidgetLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.http.AutoScrollCarouselWidgetItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.utils.addValue
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.util.PromoTimer
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.AnalyticsLogger
import widget.WidgetCallback

/**
 * Constructor values are shared by all pages: widgetCallback hosts the media and receives item
 * actions, eventParams and analyticsLogger feed click analytics, and styling supplies the side
 * padding used for width sizing.
 */
class AutoScrollCarouselAdapter(
    private val widgetCallback: WidgetCallback,
    private val eventParams: Map<String, String?>?,
    private val styling: CustomStyling,
    val analyticsLogger: AnalyticsLogger
) : PagerAdapter() {

    /**
     * Owned by the adapter and refilled in place rather than replaced, so instantiateItem and
     * getCount always read the same instance.
     */
    private var autoScrollCarouselWidgetItems: MutableList<AutoScrollCarouselWidgetItem> = mutableListOf()
    /**
     * Created from the first container's context the first time a page is built, then reused for
     * every later page.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * Passed to setAspectRatio for each page and reported in click analytics; a change only
     * affects pages built after it.
     */
    var imageAspectRatio = 0.4f

    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {

        if (!this::inflater.isInitialized) {
            inflater = LayoutInflater.from(viewGroup.context)
        }

        val binding = CarouselItemBinding.inflate(inflater, viewGroup, false)
        val view = binding.root
        // position must be below the current list size, or this throws IndexOutOfBoundsException.
        val item = autoScrollCarouselWidgetItems[position]
        // The tag comes from AutoScrollCarouselWidgetLayout.pageTag for this position, so the page
        // view can be matched back to its position.
        view.tag = AutoScrollCarouselWidgetLayout.pageTag(position)
        val promoTimer = item.promoTimerData

        // The footer is styled only when the item carries timer data; otherwise it stays as
        // inflated.
        if (promoTimer != null) {
            PromoTimer.updateTimerBackground(
                binding.footerBinding.root,
                promoTimer.backgroundColor,
                promoTimer.contentColor
            )
            // Timer state is stored on the page view itself, so code holding the view can read the
            // ttl and expiry text later.
            view.promoTimerEnabled = true
            view.ttl = promoTimer.ttl
            view.expiryText = promoTimer.expiryText
            // A ttl of zero or less counts as expired. For example, ttl 0 shows expiryText in the
            // footer, while ttl 5000 loads the timer image and animation from imgUrl.
            if (promoTimer.ttl <= 0L) {
                PromoTimer.updateTimerExpiryText(
                    binding.footerBinding.root,
                    promoTimer.expiryText
                )
            } else {
                PromoTimer.updateTimerImageAndAnimation(
                    binding.footerBinding.root,
                    promoTimer.imgUrl
                )
            }
        }

        val mediaLayout = binding.titleBinding.multiMediaWidgetItem

        // Missing padding defaults to 16 on each side. With the defaults, a total of 32 dp is
        // converted to px and passed with the full-width fraction 1f.
        val leftPadding = styling.padding?.left ?: 16
        val rightPadding = styling.padding?.right ?: 16
        mediaLayout.setWidthPercentage(
            1f,
            ViewUtils.dpToPx(mediaLayout.context, leftPadding + rightPadding)
        )

        mediaLayout.setAspectRatio(ratio = imageAspectRatio)
        // A null disabled flag counts as enabled, so the media is only greyed out for an explicit
        // true.
        val isDisabled = item.disabled ?: false
        mediaLayout.grayOutAndDisableViewGroup(isDisabled)
        mediaLayout.setRadius(CalteriaUtils.dpToPxRounded(10, mediaLayout.context))

        // The transformation lambda reads mediaLayout.layoutParams height and width when the
        // request is built, so the image is sized to whatever the sizing calls above left. It also
        // sets the placeholder and rounds the corners with radius 10.
        mediaLayout.bind(
            media = BannerCarouselWidget.createMediaObjectFromWidget(item.imageUrl, item.media),
            host = widgetCallback,
            imageTransformations = { request ->
                request
                    .setCustomHeightWidth(
                        mediaLayout.layoutParams.height,
                        mediaLayout.layoutParams.width
                    )
                    .setPlaceholder(R.drawable.promo_banner_place_holder_layer)
                    .addRoundTransform()
                    .setRadius(10f)
            },
            position,
            extraMeta = item.eventMeta
        )
        // Click stream of the media view (RxBinding), debounced and delivered on the main thread
        com.jakewharton.rxbinding2.view.RxView.clicks(mediaLayout)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Debounce emits only after 400 ms with no further click, so a quick double
                    // tap gives one callback. The handler then logs the media's clicked event,
                    // forwards the item action and logs BANNER_CLICKED, in that order.
                    binding.titleBinding.multiMediaWidgetItem.logActionEvent("clicked")

                    widgetCallback.onItemClicked(item.action)
                    // Fixed banner fields come first, then eventParams if present, the item's
                    // eventMeta, the advertisement params and the media's click meta. banner_rank
                    // and clicked_banner_index both hold the position, e.g. "2" for the third
                    // page.
                    analyticsLogger.logAnalytics(
                        AnalyticsEvent.BANNER_CLICKED.getValue(),
                        mapOf(
                            "banner_rank" to position.toString(),
                            "banner_url" to item.imageUrl,
                            "banner_aspect_ratio" to imageAspectRatio.toString(),
                            "clicked_banner_index" to position.toString(),
                            "action" to item.action.type()
                        )
                            .addValueNullable(eventParams)
                            .addValue(item.eventMeta)
                            .addValueNullable(AutoScrollCarouselWidgetLayout.buildAdvertisementParams(item, position))
                            .addValueNullable(binding.titleBinding.multiMediaWidgetItem.getBannerClickedMediaEventMeta())

                    )
                },
                { Timber.e(it) }
            )

        // The page must be attached here, because destroyItem later removes this same view from
        // the container.
        viewGroup.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so comparing by equality
        // matches a page to its key.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because every key returned by instantiateItem is a View.
        container.removeView(`object` as View)
    }

    /**
     * Copies the caller's elements into the backing list, so later changes to the caller's list do
     * not reach the adapter, then notifies the pager.
     */
    fun setAutoScrollCarouselWidgetItems(autoScrollCarouselWidgetItems: List<AutoScrollCarouselWidgetItem>) {
        this.autoScrollCarouselWidgetItems.clear()
        this.autoScrollCarouselWidgetItems.addAll(autoScrollCarouselWidgetItems)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return autoScrollCarouselWidgetItems.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE marks every existing page as stale. After notifyDataSetChanged, all pages
        // are destroyed and built again, even when items are unchanged.
        return POSITION_NONE
    }

    companion object
}
