/*
 * Shows a home-screen banner widget either as one static banner or as a swipeable pager that can
 * advance itself on a timer. It also reports banner load, view, click and scroll analytics. Data
 * arrives through updateData, which relies on the binding from onFinishInflate, or through
 * initViewWhenUsingDirectly, which inflates its own binding and returns the root. Both paths fill
 * the shared fields (items, timer period, aspect ratio, disabled flag, event meta) before choosing
 * the single-banner or multi-banner layout. The auto-scroll timer is started and stopped by window
 * attach and detach. Each analytics event goes to the WidgetCallback when one is set and to the
 * global Analytics helpers otherwise.
 */
package `in`.calteria.home.widgets.advertisement

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import logging.AppLogger as Logger
import `in`.core.widgets.MultiMediaWidgetItemLayout
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setMargin
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.action.CustomPageAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.AutoScrollCarouselWidgetItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.HomeScreenWidgetsAdapter
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo
import `in`.calteria.util.PromoTimer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import widget.WidgetCallback
import app.ui.binding.AutoScrollCarouselBinding
import home.widget.banner.BannerCarouselWidget
import logging.AppLogger
import timber.log.Timber

/**
 * Acts as its own action listener and click listener for the pager adapter, so clicks on adapter
 * pages come back to onItemClicked and onAction here.
 */
class AutoScrollCarouselWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HomeScreenActionListener, AutoScrollClickListener {

    /**
     * Set by onFinishInflate when inflated from XML, or by initViewWhenUsingDirectly; every layout
     * method needs it before it runs.
     */
    private lateinit var binding: AutoScrollCarouselBinding
    /**
     * Assigned by each updateData and initViewWhenUsingDirectly; computeWidgetLevelEventMeta
     * checks isInitialized because analytics can be computed before the first bind.
     */
    private lateinit var data: AutoScrollCarouselWidgetInfo
    private var selectedAddress: Addresses? = null

    /**
     * True when the data reports the widget as not enabled; it blocks clicks and actions, stops
     * auto-scroll from starting and disables paging.
     */
    private var disabled: Boolean = false
    private var autoScroll: Boolean = DEFAULT_AUTO_SCROLL
    /**
     * Index of the page the pager shows; the page listeners and the timer runnable both write it.
     */
    private var currentPage: Int = 0
    /**
     * Position of this widget in its host list, passed to the attach listener; it is not a page
     * index.
     */
    private var position: Int = 0
    private var autoScrollCarouselAdapter: AutoScrollCarouselAdapter? = null
    /**
     * Banners being shown; a size of exactly 1 selects the single-banner layout, any other size
     * the pager.
     */
    private var autoScrollWidgetItems: List<AutoScrollCarouselWidgetItem> = emptyList()
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view; timer ticks use it to move page changes off the Timer thread.
     */
    private val bgHandler: Handler = Handler()
    /**
     * Replaced by each startTimer call, so stopTimer can only cancel the most recent schedule.
     */
    private var timer: Timer = Timer()
    /**
     * Milliseconds between automatic page advances; initView converts scrollFrequency from
     * seconds, e.g. 5 becomes 5000.
     */
    private var timerPeriod: Long = DEFAULT_TIMER_PERIOD
    private var attachListener: WidgetAttachedToWindowListener? = null
    private var type: String? = null
    private var source: String? = null
    private var currentBannerUrl: String? = null
    private var currentBannerRank: String? = null
    private var landingPage: String? = null
    /**
     * Page indexes shown at least once; a LinkedHashSet that keeps insertion order, reported as
     * text by logBannerScrolled on detach.
     */
    private var seenAds: MutableSet<Int> = mutableSetOf()
    private var homeScreenElementClickListener: HomeScreenElementClickListener? = null
    private var aspectRatio: Float = DEFAULT_ASPECT_RATIO
    private var widgetCallback: WidgetCallback? = null
    private var eventMeta: Map<String, String>? = null
    /**
     * Meta shared by every event: store-level keys from appendStoreLevelEventMeta plus banner
     * rank, url and aspect ratio written by computeEventMeta.
     */
    private val globalEventMeta: LinkedHashMap<String, String?> = linkedMapOf()
    /**
     * Maps banner URL to whether a viewed event was sent, so each distinct URL logs at most once
     * per widget instance.
     */
    private val bannerEventViewedLogged: LinkedHashMap<String, Boolean> = linkedMapOf()
    /**
     * Same de-duplication as the viewed map, keyed by item imageUrl, for load events.
     */
    private val bannerEventLoadLogged: LinkedHashMap<String, Boolean> = linkedMapOf()

    /**
     * Copies each entry into globalEventMeta, overwriting keys that are already present; entries
     * are never removed, so keys from earlier binds stay.
     */
    private fun appendStoreLevelEventMeta(eventMeta: Map<String, String>?) {
        eventMeta?.let {
            for ((key, value) in it) {
                globalEventMeta[key] = value
            }
        }
    }

    /**
     * Writes the current banner rank, url and aspect ratio into globalEventMeta, then combines it
     * with widget-level meta; for example, after page 2 is selected banner_rank is "2".
     */
    private fun computeEventMeta(): Map<String, String> {
        globalEventMeta["banner_rank"] = currentBannerRank
        globalEventMeta["banner_url"] = currentBannerUrl
        globalEventMeta["banner_aspect_ratio"] = aspectRatio.toString()
        return globalEventMeta.addValueNullable(computeWidgetLevelEventMeta())
    }

    /**
     * Adds area_id and city_id only when an address is set; a null id turns into the text "null"
     * through toString. It then adds the bound data's event meta, or the eventMeta field when data
     * has not been assigned yet.
     */
    private fun computeWidgetLevelEventMeta(): Map<String, String> {
        val widgetLevelEventMeta: MutableMap<String, String> = mutableMapOf()
        if (selectedAddress != null) {
            widgetLevelEventMeta.put("area_id", selectedAddress?.areaId.toString())

            selectedAddress?.let {
                widgetLevelEventMeta.put("city_id", selectedAddress?.cityId.toString())
            }
        }
        return if (this::data.isInitialized) {
            widgetLevelEventMeta.addValueNullable(data.eventMeta)
        } else {
            widgetLevelEventMeta.addValueNullable(eventMeta)
        }
    }

    /**
     * Returns null for an index outside items. A media url takes priority over imageUrl whenever
     * media is present.
     */
    private fun getCurrentBannerUrl(position: Int): String? {
        return data.items?.getOrNull(position)?.let {
            if (it.media.isNotNull()) {
                it.media?.url
            } else {
                it.imageUrl
            }
        }
    }

    /**
     * Page listener for the updateData path. It pauses media on the page being left before
     * updating currentPage, records the page as seen and sends a viewed event only the first time
     * a banner URL is selected.
     */
    private val pageListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            muteAudioOnScrolledOutPage(currentPage)
            currentPage = position
            seenAds.add(currentPage)
            // The field keeps the url for computeEventMeta; the local of the same name below is
            // the de-duplication key, with an empty string standing for a missing url.
            currentBannerUrl = getCurrentBannerUrl(position).orEmpty()
            currentBannerRank = position.toString()
            val currentBannerUrl = getCurrentBannerUrl(position).orEmpty()
            // A URL already marked true is skipped, so swiping back to a banner, or another item
            // sharing its URL, sends no second viewed event.
            if (!bannerEventViewedLogged.containsKey(currentBannerUrl) || bannerEventViewedLogged[currentBannerUrl] == false) {
                bannerEventViewedLogged[currentBannerUrl] = true
                data.items?.get(position)?.let { item ->
                    logBannerViewedEvent(item)
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    /**
     * Page listener for initViewWhenUsingDirectly and for the first-page call in
     * setUpMultiBannerLayout. It updates page state and viewed logging like pageListener but
     * pauses no media.
     */
    private val value: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            currentPage = position
            seenAds.add(currentPage)
            currentBannerUrl = getCurrentBannerUrl(position).orEmpty()
            currentBannerRank = position.toString()
            val currentBannerUrl = getCurrentBannerUrl(position).orEmpty()
            if (!bannerEventViewedLogged.containsKey(currentBannerUrl) || bannerEventViewedLogged[currentBannerUrl] == false) {
                bannerEventViewedLogged[currentBannerUrl] = true
                data.items?.get(position)?.let { item ->
                    logBannerViewedEvent(item)
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    }

    // Pauses media on the page being left and on its neighbours
    private fun muteAudioOnScrolledOutPage(currentPage: Int) {
        // Pages are found by the tag the adapter sets on each page view, so only pages the pager
        // currently holds are reached.
        binding.pager.findViewWithTag<AutoScrollCarouselItemLayout>(AutoScrollCarouselAdapter.getBannerPageTag(currentPage))?.findViewById<MultiMediaWidgetItemLayout>(R.id.auto_scroll_carousel_item_media)?.pauseVideo()
        // Neighbours are checked as well; for example with 3 items, leaving page 0 pauses pages 0
        // and 1, and leaving page 2 pauses pages 2 and 1.
        if (currentPage > 0) {
            binding.pager.findViewWithTag<AutoScrollCarouselItemLayout>(AutoScrollCarouselAdapter.getBannerPageTag(currentPage - 1))?.findViewById<MultiMediaWidgetItemLayout>(R.id.auto_scroll_carousel_item_media)?.pauseVideo()
        }
        if (currentPage >= 0 && currentPage < autoScrollWidgetItems.size - 1) {
            binding.pager.findViewWithTag<AutoScrollCarouselItemLayout>(AutoScrollCarouselAdapter.getBannerPageTag(currentPage + 1))?.findViewById<MultiMediaWidgetItemLayout>(R.id.auto_scroll_carousel_item_media)?.pauseVideo()
        }
    }

    /**
     * Starts auto-scroll only if initView left autoScroll on and the widget enabled. Page 0 is
     * marked seen because it shows without a selection event.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTimer()
        seenAds.add(0)
        attachListener?.onWidgetAttachedToWindow(position)
    }

    /**
     * Stops ticking while off-screen and sends the scrolled event with every page seen so far.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
        logBannerScrolled()
    }

    /**
     * Binds the already inflated children; updateData depends on this and so needs an XML-inflated
     * instance.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AutoScrollCarouselBinding.bind(this)
    }

    private fun setTitle(data: AutoScrollCarouselWidgetInfo) {
        binding.title.setVisibility(data.title().isNotNullAndNotEmpty())
        binding.title.text = data.title()
    }

    /**
     * With no callback, the action is posted as a sticky event on RxBus. With a callback, a
     * CustomPageAction is copied with source widget type, title and id, and null values are
     * dropped before the non-null cast.
     */
    override fun onAction(action: HomeScreenAction) {
        if (disabled) return

        if (widgetCallback == null) {
            RxBus.sendSticky(action)
        } else {
            val resultAction = if (action is CustomPageAction) {
                action.copy(
                    analyticsEventMeta = mapOf(
                        "source_widget_type" to type,
                        "source_widget_title" to data.title(),
                        "source_widget_id" to data.widgetId()
                    ).filterValues { it != null }.mapValues { it.value!! }
                )
            } else {
                action
            }
            widgetCallback!!.onItemClicked(resultAction)
        }
    }

    /**
     * Sets the pager up only when there is not exactly one item and no adapter is attached yet.
     * Removing the listener before adding it keeps it from being registered twice.
     */
    private fun setupAutoScrollCarouselViewPager(binding: AutoScrollCarouselBinding) {
        if (autoScrollWidgetItems.size != 1 && binding.pager.adapter == null) {
            binding.pager.adapter = autoScrollCarouselAdapter
            binding.pager.removeOnPageChangeListener(pageListener)
            binding.pager.addOnPageChangeListener(pageListener)
            binding.pager.pageMargin = ViewUtils.dpToPx(
                context,
                padding_Top
            )
            binding.indicator.setViewPager(binding.pager)
            val params = binding.pager.layoutParams
            // Pager height is screen width times the callback's width multiplier (1 when absent)
            // times aspectRatio; for example 1080 px * 1 * 0.4 gives 432 px.
            val height = getScreenWidth() * (widgetCallback?.screenWidthMultiplier ?: 1f) * aspectRatio
            params.height = height.toInt()
        }
    }

    /**
     * Unlike the overload above, this one also replaces an adapter that is not the current one, so
     * a rebind through updateData, which builds a new adapter, is attached to the pager.
     */
    private fun setupAutoScrollCarouselViewPager() {
        if (autoScrollWidgetItems.size != 1) {
            if (binding.pager.adapter !== autoScrollCarouselAdapter) {
                binding.pager.adapter = autoScrollCarouselAdapter
                binding.pager.removeOnPageChangeListener(value)
                binding.pager.addOnPageChangeListener(value)
                binding.pager.pageMargin = ViewUtils.dpToPx(
                    context,
                    padding_Top
                )
                binding.indicator.setViewPager(binding.pager)
                val params = binding.pager.layoutParams
                val height = getScreenWidth() * (widgetCallback?.screenWidthMultiplier ?: 1f) * aspectRatio
                params.height = height.toInt()
            }
        }
    }

    /**
     * Uses the system display width, not this view's measured width, so sizes follow the whole
     * screen.
     */
    private fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Does nothing when the item has no promo data. Otherwise it colours the footer and stores ttl
     * and expiry text on the single-banner root.
     */
    private fun updatePromoTimerBackgroundAndImage(item: AutoScrollCarouselWidgetItem) {
        if (item.promoTimerData.isNull()) {
            return
        }
        PromoTimer.updateTimerBackground(
            view = binding.pageLayout.footerBinding.root,
            backgroundColor = item.promoTimerData!!.backgroundColor,
            contentColor = item.promoTimerData!!.contentColor,
        )
        binding.pageLayout.rootItem.promoTimerEnabled = true
        binding.pageLayout.rootItem.ttl = item.promoTimerData!!.ttl
        binding.pageLayout.rootItem.expiryText = item.promoTimerData!!.expiryText
        // A ttl of zero or less means the promo has run out, so the expiry text is shown instead
        // of the timer image.
        if (item.promoTimerData!!.ttl <= 0) {
            PromoTimer.updateTimerExpiryText(
                view = binding.pageLayout.footerBinding.root,
                expiryText = item.promoTimerData!!.expiryText
            )
        } else {
            PromoTimer.updateTimerImageAndAnimation(
                view = binding.pageLayout.footerBinding.root,
                imageUrl = item.promoTimerData!!.imgUrl
            )
        }
    }

    /**
     * When shown, the divider width uses separatorToImageRatio (0.62) as its fraction, with the
     * callback's width multiplier, or 1 when absent, as the upper bound.
     */
    private fun setupSeparator(showSeparator: Boolean) {
        if (showSeparator) {
            binding.divider.setVisibility(true)
            binding.divider.setWidthPercentage(
                widthPercentage = separatorToImageRatio,
                margin = ViewUtils.dpToPx(context, CONST_ZERO),
                maxWidthPercent = widgetCallback?.screenWidthMultiplier ?: 1f
            )
        } else {
            binding.divider.setVisibility(false)
        }
    }

    /**
     * Both routes send the same combined meta: global meta plus the item's own. The listener path
     * also passes the item's action and source page.
     */
    internal fun logHomeElementClicked(item: AutoScrollCarouselWidgetItem) {
        if (widgetCallback == null) {
            val customEventMeta = computeEventMeta().addValueNullable(item.eventMeta)
            homeScreenElementClickListener?.onItemClicked(
                item.action,
                source,
                customEventMeta
            )
        } else {
            val customEventMeta = computeEventMeta().addValueNullable(item.eventMeta)
            widgetCallback!!.logAnalytics(
                AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
                customEventMeta
            )
        }
    }

    /**
     * Global meta is combined with the caller's meta first. The callback-less path also sends
     * source and landing page as separate arguments.
     */
    internal fun logBannerClicked(customEventMeta: Map<String, String>?) {
        val clickedEventMeta = computeEventMeta().addValueNullable(customEventMeta)
        if (widgetCallback == null) {
            Analytics.logBannerClickEvent(
                sourcePage = source,
                landingPage = landingPage,
                eventMeta = clickedEventMeta
            )
        } else {
            widgetCallback!!.logAnalytics(
                AnalyticsEvent.BANNER_CLICKED.value,
                clickedEventMeta
            )
        }

    }

    /**
     * Adds the creative type, "IMAGE" when the item has no media, and whether the video loops,
     * false when no media. The callback-less path also adds source and landing page to the meta.
     */
    private fun logBannerViewed(item: AutoScrollCarouselWidgetItem) {
        var viewedEventMeta = computeEventMeta().addValueNullable(item.eventMeta)
        val bannerType = item.media?.type?.name ?: "IMAGE"
        val isLoop = item.media?.autoplayRotations ?: false

        viewedEventMeta = viewedEventMeta.addValueNullable(mapOf(
                "header_creative_type" to bannerType,
                "video_is_loop" to isLoop.toString()
            ))
        if (widgetCallback == null) {
            Analytics.logEvent(
                AnalyticsEvent.BANNER_VIEWED.value,
                viewedEventMeta.addValueNullable(mapOf(
                        "source_page" to source,
                        "landing_page" to landingPage
                    ))
            )
        } else {
            widgetCallback?.logAnalytics(
                AnalyticsEvent.BANNER_VIEWED.value,
                viewedEventMeta
            )
        }
    }

    /**
     * The callback-less path also passes seenAds as text, for example "[0, 2]" when pages 0 and 2
     * were shown, in the order they were first seen.
     */
    private fun logBannerScrolled() {
        if (widgetCallback == null) {
            Analytics.logBannerScroll2(
                eventMeta.addValueNullable(computeEventMeta()),
                seenAds.toString(),
                source,
                landingPage
            )
        } else {
            val scrollEventMeta = computeEventMeta()
            widgetCallback?.logAnalytics(
                AnalyticsEvent.BANNER_SCROLLED.value,
                scrollEventMeta
            )
        }
    }

    /**
     * Called by the adapter for pager pages. The item's meta, its action type and the adapter's
     * meta are combined in that order and sent as a banner click.
     */
    override fun onItemClicked(data: AutoScrollCarouselWidgetItem, position: Int, customEventMeta: Map<String, String>?) {
        if (disabled) return

        val clickedEventMeta = (data.eventMeta.addValueNullable(mapOf("action" to data.action.type()))).addValueNullable(customEventMeta)
        logBannerClicked(clickedEventMeta)
    }

    /**
     * Always describes the first item with index "0"; it is used by the single-banner click path,
     * where that item is the only one.
     */
    private fun getBannerClickedEventMeta(): Map<String, String>? {
        return data.items?.firstOrNull()?.let { item ->
            item.eventMeta.addValueNullable(mapOf(
                    "clicked_banner_index" to "0",
                    "action" to item.action.type()
                ))
        }
    }

    /**
     * Sends one load event per distinct imageUrl, with the list index as its rank; for example
     * items with urls a, b, a send events for index 0 and 1 only.
     */
    private fun logBannerLoaded(items: List<AutoScrollCarouselWidgetItem>) {
        items.forEachIndexed { index, item ->
            val imageUrl = item.imageUrl.orEmpty()
            if (!bannerEventLoadLogged.containsKey(imageUrl) || bannerEventLoadLogged[imageUrl] == false) {
                bannerEventLoadLogged[imageUrl] = true
                val loadedEventMeta = (computeWidgetLevelEventMeta().addValueNullable(mapOf(
                            "banner_rank" to index.toString(),
                            "banner_url" to item.imageUrl,
                            "banner_aspect_ratio" to aspectRatio.toString(),
                        ))).addValueNullable(item.eventMeta)
                if (widgetCallback == null) {
                    Analytics.trackBannerLoad(
                        source,
                        landingPage,
                        loadedEventMeta
                    )
                } else {
                    widgetCallback?.logAnalytics(
                        AnalyticsEvent.BANNER_LOAD.value,
                        loadedEventMeta
                    )
                }
            }
        }
    }

    private fun logBannerViewedEvent(item: AutoScrollCarouselWidgetItem) {
        logBannerViewed(item)
    }

    /**
     * Padding is applied only when styling defines it, with missing sides defaulting to 8 dp on
     * top and 0 dp elsewhere. It then shows the pager and indicator and hides the single-banner
     * root.
     */
    private fun setUpMultiBannerLayout() {
        data.styling().padding?.let { padding ->
            val left = ViewUtils.dpToPx(context, padding.left ?: CONST_ZERO)
            val top = ViewUtils.dpToPx(context, padding.top ?: padding_Bottom)
            val right = ViewUtils.dpToPx(context, padding.right ?: CONST_ZERO)
            val bottom = ViewUtils.dpToPx(context, padding.bottom ?: CONST_ZERO)
            setPadding(left, top, right, bottom)
        }
        binding.indicator.visibility = View.VISIBLE
        binding.pager.visibility = View.VISIBLE
        binding.pageLayout.rootItem.visibility = View.GONE
        // The adapter gets its own copy of the items, and the image aspect ratio is set only when
        // the data supplies one.
        autoScrollCarouselAdapter?.run {
            autoScrollCarouselWidgetItems = autoScrollWidgetItems.toMutableList()
            data.aspectRatio?.let {
                imageAspectRatio = it.toFloat()
            }
        }
        // Page 0 is never reported by the pager as selected, so the listener is called directly to
        // set the current banner and send its viewed event.
        value.onPageSelected(0)
        binding.pager.pageMargin = ViewUtils.dpToPx(
            context,
            padding_Top
        )
        // Only switches paging off; nothing here switches it back on when a later bind is enabled.
        if (disabled) {
            binding.pager.setPagingEnabled(false)
        }
    }

    /**
     * A single banner never auto-scrolls; clearing autoScroll makes startTimer return on the next
     * attach.
     */
    private fun setupSingleBannerLayout() {
        autoScroll = false
        // The top margin is 16 dp only when a title is shown above the banner, and 0 otherwise.
        binding.pageLayout.rootItem.setMargin(
            top = if (data.title().isNullOrEmpty()) {
                ViewUtils.dpToPx(context, CONST_ZERO)
            } else {
                ViewUtils.dpToPx(context, padding_Top)
            }
        )
        // Defaults here are 16 dp for left, top and right and 8 dp for bottom, and apply only when
        // styling has a padding object.
        data.styling().padding?.let { padding ->
            val left = ViewUtils.dpToPx(context, padding.left ?: padding_Top)
            val top = ViewUtils.dpToPx(context, padding.top ?: padding_Top)
            val right = ViewUtils.dpToPx(context, padding.right ?: padding_Top)
            val bottom = ViewUtils.dpToPx(context, padding.bottom ?: padding_Bottom)
            setPadding(left, top, right, bottom)
        }
        binding.indicator.visibility = View.GONE
        binding.pager.visibility = View.GONE
        binding.pageLayout.rootItem.visibility = View.VISIBLE
        setUpSingleImage(aspectRatio, data.hasPadding())
    }

    /**
     * Lays out the first item as a full-width media view. Its width subtracts the horizontal
     * padding, for example 16 + 16 = 32 dp when styling sets neither side.
     */
    private fun setUpSingleImage(aspectRatio: Float, hasPadding: Boolean) {
        val item = autoScrollWidgetItems[0]
        binding.pageLayout.rootItem.setVisibility(true)
        val layoutImage = binding.pageLayout.titleBinding
        layoutImage.multiMediaWidgetItem.apply {
            val minusSize = ViewUtils.dpToPx(context, (data.styling().padding?.left ?: padding_Top) + (data.styling().padding?.right ?: padding_Top))
            setWidthPercentage(
                widthPercentage = DEFAULT_SCREEN_WIDTH,
                margin = minusSize,
                maxWidthPercent = widgetCallback?.screenWidthMultiplier ?: DEFAULT_SCREEN_WIDTH
            )
            setAspectRatio(aspectRatio)
            // Corners are 8 dp when the data has padding and 1 dp when the banner runs edge to
            // edge.
            val cornerRadius = if (hasPadding) { CORNER_RADIUS_8 } else { CORNER_RADIUS_1 }
            setRadius(CalteriaUtils.dpToPxRounded(cornerRadius.toInt(), context))
            bind(
                media = BannerCarouselWidget.createMediaObjectFromWidget(item.imageUrl, item.media),
                host = widgetCallback,
                imageTransformations = {
                    it.setPlaceholder(R.drawable.carousel_placeholder).setRadius(
                        cornerRadius
                    ).setPageInfo(widgetCallback?.pageName, data.widgetId(), data.viewTypeForBaseAdapter)
                },
                position = position,
                extraMeta = item.eventMeta,
            )

            // debounce emits only after 400 ms without another click, so a burst of taps triggers
            // one handling, 400 ms after the last tap.
            com.jakewharton.rxbinding2.view.RxView.clicks(this)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // Logging runs before handleAction, so events are sent before any navigation
                    // the action starts.
                    logActionEvent("clicked")
                    logHomeElementClicked(item)
                    val customEventMeta = getBannerClickedEventMeta().addValueNullable(getBannerClickedMediaEventMeta())
                    logBannerClicked(customEventMeta)
                    handleAction(item)
                }, { Timber.e(it) })
        }
        // A single banner has no page selection, so its viewed event is sent here directly; the
        // promo footer is then updated from the same item.
        logBannerViewedEvent(item)
        updatePromoTimerBackgroundAndImage(item)
    }

    /**
     * Variant for initViewWhenUsingDirectly that takes the binding and styling explicitly. It
     * leaves root visibility to the caller and does not update the promo footer.
     */
    private fun setUpSingleImage(
        aspectRatio: Float,
        hasPadding: Boolean,
        binding: AutoScrollCarouselBinding,
        customStyling: CustomStyling
    ) {
        val item = autoScrollWidgetItems[0]
        val layoutImage = binding.pageLayout.titleBinding
        layoutImage.multiMediaWidgetItem.apply {
            val minusSize = ViewUtils.dpToPx(context, (customStyling.padding?.left ?: padding_Top) + (customStyling.padding?.right ?: padding_Top))
            setWidthPercentage(
                widthPercentage = DEFAULT_SCREEN_WIDTH,
                margin = minusSize,
                maxWidthPercent = widgetCallback?.screenWidthMultiplier ?: DEFAULT_SCREEN_WIDTH
            )
            setAspectRatio(aspectRatio)
            val cornerRadius = if (hasPadding) { CORNER_RADIUS_8 } else { CORNER_RADIUS_1 }
            setRadius(CalteriaUtils.dpToPxRounded(cornerRadius.toInt(), context))
            bind(
                media = BannerCarouselWidget.createMediaObjectFromWidget(item.imageUrl, item.media),
                host = widgetCallback,
                imageTransformations = {
                    it.setPlaceholder(R.drawable.carousel_placeholder).setRadius(
                        cornerRadius
                    ).setPageInfo(widgetCallback?.pageName, data.widgetId(), data.viewTypeForBaseAdapter)
                },
                position = position,
                extraMeta = item.eventMeta,
            )

            com.jakewharton.rxbinding2.view.RxView.clicks(this)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    logActionEvent("clicked")
                    logHomeElementClicked(item)
                    val customEventMeta = getBannerClickedEventMeta().addValueNullable(getBannerClickedMediaEventMeta())
                    logBannerClicked(customEventMeta)
                    handleAction(item)
                }, { Timber.e(it) })
        }
        logBannerViewedEvent(item)
    }

    /**
     * With no callback it defers to onAction, which also applies the disabled check. With a
     * callback, a CustomPageAction is tagged with source widget type, title and id, dropping null
     * values.
     */
    internal fun handleAction(item: AutoScrollCarouselWidgetItem) {
        if (widgetCallback == null) {
            onAction(item.action)
        } else {
            var action = item.action
            if (action is CustomPageAction) {
                action = action.copy(
                    analyticsEventMeta = mapOf(
                        "source_widget_type" to data.viewTypeForBaseAdapter,
                        "source_widget_title" to data.title(),
                        "source_widget_id" to data.widgetId()
                    ).filterValues { it != null }.mapValues { it.value!! }
                )
            }
            widgetCallback!!.onItemClicked(action)
        }
    }

    /**
     * Requires data.items to be non-null. Fields are read from data first because the separator,
     * load logging and layout setup all use them.
     */
    private fun initView() {
        autoScroll = data.autoScroll ?: false
        autoScrollWidgetItems = data.items!!
        // scrollFrequency is in seconds; when it is absent the 7000 ms default is used.
        timerPeriod = if (data.scrollFrequency.isNull()) {
            DEFAULT_TIMER_PERIOD
        } else {
            data.scrollFrequency!!.toLong() * 1000
        }
        disabled = !data.enabled()
        aspectRatio = data.aspectRatio ?: DEFAULT_ASPECT_RATIO
        setupSeparator(data.showSeparator())
        logBannerLoaded(data.items.orEmpty())
        // Runs before the single or multi choice; with exactly one item it does nothing, and the
        // pager is hidden afterwards.
        setupAutoScrollCarouselViewPager()
        setTitle(data)

        // Exactly one item selects the static layout; zero or several items go to the pager
        // layout.
        if (autoScrollWidgetItems.size == 1) {
            setupSingleBannerLayout()
        } else {
            setUpMultiBannerLayout()
        }

        if (disabled) {
            grayOutAndDisable(disabled)
        }
    }

    /**
     * Returns without scheduling when the widget is disabled or auto-scroll is off, so stopTimer
     * then cancels whatever timer is already stored.
     */
    private fun startTimer() {
        if (disabled || !autoScroll) return

        val update = Runnable {
            // Wraps from the last page back to the first; for example with 3 items the pages go 0,
            // 1, 2, 0.
            if (currentPage == autoScrollWidgetItems.size - 1) {
                currentPage = 0
            } else {
                currentPage++
            }
            // Checked because a tick can run before the binding exists.
            if (this::binding.isInitialized) {
                binding.pager.setCurrentItem(currentPage, true)
            }
        }
        timer = Timer()
        // The first tick comes one full period after start and then repeats at that period;
        // TimerTask.run is on the Timer thread, so it only posts to the handler.
        timer.schedule(object : TimerTask() {
            override fun run() {
                bgHandler.post(update)
            }
        }, timerPeriod, timerPeriod)
    }

    /**
     * Variant for initViewWhenUsingDirectly that captures the given binding instead of reading the
     * field, and logs when it skips scheduling.
     */
    private fun startTimer(binding: AutoScrollCarouselBinding) {
        if (disabled || !autoScroll) {
            Logger.log("AutoScrollCarouselWidgetLayout", "since auto scroll is disabled not setting up.")
            return
        }

        val update = Runnable {
            if (currentPage == autoScrollWidgetItems.size - 1) {
                currentPage = 0
            } else {
                currentPage++
            }
            binding.pager.setCurrentItem(currentPage, true)
        }
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                bgHandler.post(update)
            }
        }, timerPeriod, timerPeriod)
    }

    private fun stopTimer() {
        // Cancels the last created timer; cancelling one that never ran has no effect.
        timer.cancel()
    }

    /**
     * Full bind for the adapter path: it stores the listeners, page info and address before
     * initView, because initView's analytics and layout read them.
     */
    fun updateData(
        data: AutoScrollCarouselWidgetInfo,
        selectedAddress: Addresses,
        position: Int,
        attachListener: WidgetAttachedToWindowListener,
        homeScreenElementClickListener: HomeScreenElementClickListener?,
        commonJV: Map<String, String>?,
        pageInfo: HomeScreenWidgetsAdapter.Page,
        widgetCallback: WidgetCallback?
    ) {
        this.source = pageInfo.sourcePage
        this.landingPage = pageInfo.landingPage
        this.eventMeta = data.eventMeta
        this.position = position
        this.attachListener = attachListener
        this.homeScreenElementClickListener = homeScreenElementClickListener
        this.selectedAddress = selectedAddress
        this.data = data
        this.type = data.viewTypeForBaseAdapter
        // The starting banner is the first item's imageUrl, while the rank is set to this widget's
        // list position rather than a page index.
        this.currentBannerUrl = data.items?.firstOrNull()?.imageUrl
        this.currentBannerRank = position.toString()
        this.widgetCallback = widgetCallback
        // A new adapter is built on every bind, which is why setupAutoScrollCarouselViewPager()
        // compares adapters by identity.
        this.autoScrollCarouselAdapter = AutoScrollCarouselAdapter(data.styling(), this, this, widgetCallback)
        appendStoreLevelEventMeta(commonJV)
        initView()
    }

    /**
     * Short bind that replaces only the callback, data, type and adapter; address, source,
     * listeners and global meta keep values from any earlier bind.
     */
    fun updateData(data: AutoScrollCarouselWidgetInfo, widgetCallback: WidgetCallback) {
        if (data.items == null) {
            AppLogger.e("Data items are null - $data")
        }
        this.widgetCallback = widgetCallback
        this.data = data
        this.type = data.viewTypeForBaseAdapter
        val styling = data.styling()
        this.autoScrollCarouselAdapter = AutoScrollCarouselAdapter(styling, this, this, widgetCallback)
        initView()
    }

    /**
     * Builds a standalone view from a freshly inflated binding that is not attached to this
     * layout, and returns its root for the caller to add. The timer follows that root's attach
     * state rather than this layout's.
     */
    fun initViewWhenUsingDirectly(
        data: AutoScrollCarouselWidgetInfo,
        selectedAddress: Addresses,
        position: Int,
        source: String?,
        attachListener: WidgetAttachedToWindowListener
    ): View {
        binding = AutoScrollCarouselBinding.inflate(LayoutInflater.from(context), this, false)
        val rootView = binding.root

        this.data = data
        this.source = source
        this.eventMeta = data.eventMeta
        this.type = data.viewTypeForBaseAdapter
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        this.autoScroll = data.autoScroll ?: false
        this.autoScrollWidgetItems = data.items!!
        // Here position indexes the items, unlike in updateData, so the starting URL is null when
        // position is outside the list.
        this.currentBannerUrl = autoScrollWidgetItems.getOrNull(position)?.imageUrl
        this.currentBannerRank = position.toString()
        this.timerPeriod = if (data.scrollFrequency.isNull()) {
            DEFAULT_TIMER_PERIOD
        } else {
            data.scrollFrequency!!.toLong() * 1000
        }
        this.disabled = !data.enabled()
        this.aspectRatio = data.aspectRatio ?: DEFAULT_ASPECT_RATIO
        this.autoScrollCarouselAdapter = AutoScrollCarouselAdapter(data.styling(), this, this, widgetCallback)
        setupAutoScrollCarouselViewPager(binding)
        startTimer(binding)
        // Each attach stops the previous timer before starting a new one, so at most one stored
        // timer ticks for this root.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                stopTimer()
                startTimer(binding)
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopTimer()
            }
        })
        seenAds.add(0)
        attachListener.onWidgetAttachedToWindow(position)

        // A single item turns auto-scroll off and cancels the timer that startTimer above may
        // already have scheduled.
        if (autoScrollWidgetItems.size == 1) {
            this.autoScroll = false
            stopTimer()
            binding.indicator.visibility = View.GONE
            binding.pager.visibility = View.GONE
            binding.pageLayout.rootItem.visibility = View.VISIBLE
            setUpSingleImage(aspectRatio, data.hasPadding(), binding, data.styling())
            data.styling().padding?.let { padding ->
                val left = ViewUtils.dpToPx(context, padding.left ?: padding_Top)
                val top = ViewUtils.dpToPx(context, padding.top ?: padding_Top)
                val right = ViewUtils.dpToPx(context, padding.right ?: padding_Top)
                val bottom = ViewUtils.dpToPx(context, padding.bottom ?: padding_Bottom)
                rootView.setPadding(left, top, right, bottom)
            }
        } else {
            binding.indicator.visibility = View.VISIBLE
            binding.pager.visibility = View.VISIBLE
            binding.pageLayout.rootItem.visibility = View.GONE

            autoScrollCarouselAdapter?.let { adapter ->
                adapter.autoScrollCarouselWidgetItems = autoScrollWidgetItems.toMutableList()
                this.data.aspectRatio?.let { aspectRatio ->
                    adapter.imageAspectRatio = aspectRatio.toFloat()
                }
            }

            value.onPageSelected(0)
            binding.pager.pageMargin = ViewUtils.dpToPx(context, padding_Top)
            // Pager padding defaults differ from the single-banner case: 16 dp at the sides, 8 dp
            // on top and 0 dp at the bottom.
            data.styling().padding?.let { padding ->
                val left = ViewUtils.dpToPx(context, padding.left ?: padding_Top)
                val top = ViewUtils.dpToPx(context, padding.top ?: padding_Bottom)
                val right = ViewUtils.dpToPx(context, padding.right ?: padding_Top)
                val bottom = ViewUtils.dpToPx(context, padding.bottom ?: CONST_ZERO)
                rootView.setPadding(left, top, right, bottom)
            }

            if (disabled) {
                binding.pager.setPagingEnabled(false)
            }
        }

        // Grays out the returned root; setup above has already disabled paging.
        if (disabled) {
            rootView.grayOutAndDisable(disabled)
        }

        return rootView
    }

    companion object {
        private const val DEFAULT_AUTO_SCROLL = false
        /**
         * Milliseconds, as Timer.schedule expects, so pages advance every 7 seconds unless
         * scrollFrequency is given.
         */
        private const val DEFAULT_TIMER_PERIOD = 7000L
        /**
         * Both paddings are dp values; they also serve as default margins and the pager gap.
         */
        const val padding_Top = 16
        const val padding_Bottom = 8
        const val separatorToImageRatio: Float = 0.62f
        const val CORNER_RADIUS_8 = 8f
        const val CORNER_RADIUS_1 = 1f
        /**
         * Ratio of height to width, as used in the pager height formula: height = width * 0.4.
         */
        const val DEFAULT_ASPECT_RATIO = 0.4f
        const val DEFAULT_SCREEN_WIDTH = 1f
        const val CONST_ZERO_STRING = "0"
        const val CONST_ZERO = 0
    }
}
