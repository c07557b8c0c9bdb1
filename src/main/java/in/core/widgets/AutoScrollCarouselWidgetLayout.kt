/*
 * Renders a banner carousel widget and auto-advances through it with a timer. bindWidget is the
 * entry point. It registers the view as a lifecycle observer and then either shows a shimmer and
 * requests a LazyLoadAction, or runs bindCarouselItems. bindCarouselItems stores the widget data,
 * resets the timer, builds the pager adapter, logs analytics and lays out the items. One item is
 * shown in the header media view; several are shown in a ViewPager with an indicator. The fields
 * currentPosition, bannerUrl and bannerRank are shared by the page listener, the timer and the
 * analytics builders. The binding only exists after onFinishInflate, and `data` must be set before
 * any analytics or URL lookup runs.
 */
package `in`.core.widgets

import com.calteria.user.R
import adapters.AutoScrollCarouselAdapter
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager
import home.widget.banner.BannerCarouselWidget
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.setHiddenIf
import com.calteria.utils.setVisibleOrGone
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.AutoScrollCarouselBinding2
import `in`.core.LazyLoadAction
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.setWidth
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.AdAppAction
import `in`.calteria.home.action.AdUrlAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.home.action.WebLinkAction
import `in`.calteria.home.http.AutoScrollCarouselWidgetItem
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.advertisement.AutoScrollCarouselItemLayout
import `in`.calteria.home.widgets.advertisement.interfaces.AutoScrollCarouselWidgetInfo
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.util.PromoTimer
import `in`.calteria.util.performance.WidgetPerformanceLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.AnalyticsLogger
import widget.WidgetCallback

class AutoScrollCarouselWidgetLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

  /**
   * Set in bindWidget before any item is bound. handleItemClick checks isInitialized because
   * clicks can be delivered without it.
   */
  lateinit var widgetCallback: WidgetCallback

  /**
   * Holds the same object as widgetCallback, which is assigned to it in bindWidget.
   */
  lateinit var analyticsLogger: AnalyticsLogger

  /**
   * Recreated on every bind in setDataForAutoScrollCarouselWidget, so it always carries the
   * current widget's callback, eventMeta and styling.
   */
  lateinit var autoScrollCarouselPagerAdapter: AutoScrollCarouselAdapter

  /**
   * Holds the auto-scroll interval subscription. clear() keeps the container reusable for a later
   * resume. dispose() in onDestroy makes RxJava dispose anything added afterwards straight away.
   */
  private val disposables = CompositeDisposable()
  private val schedulers = DefaultSchedulersProvider
  private var autoScroll = false
  private var imageAspectRatio = ASPECT_RATIO
  /**
   * Index of the selected page, written by both the page listener and the timer. The timer reads
   * it to compute the next page.
   */
  private var currentPosition: Int = 0
  private var disabled = false
  private var autoScrollIntervalMillis: Long = AUTOSCROLL_INTERVAL_MILLIS
  private var itemCount = 0
  private lateinit var data: AutoScrollCarouselWidgetInfo
  /**
   * Reused map that buildBannerMeta overwrites on each call, so it always reflects the latest
   * rank, URL and ratio.
   */
  private val bannerMeta: MutableMap<String, String> = mutableMapOf()
  private var bannerUrl = ""
  private var bannerRank = 0
  /**
   * Keyed by media or image URL, with null URLs stored as "". Items that share a URL therefore log
   * BANNER_VIEWED only once per view instance.
   */
  private val viewedBanners: MutableMap<String, Boolean> = mutableMapOf()
  /**
   * URL-keyed in the same way, so each distinct image logs BANNER_LOAD once, even across rebinds.
   */
  private val loadedImages: MutableMap<String, Boolean> = mutableMapOf()
  /**
   * Null until onFinishInflate. Reading `binding` before then throws a NullPointerException.
   */
  private var autoScrollCarouselBinding: AutoScrollCarouselBinding2? = null
  private val performanceLogger = WidgetPerformanceLogger(
      "banner_type_scrollable_revamp_widget"
  )
  init {
    // Load tracing starts at construction and is stopped at the end of bindWidget, so the
    // measurement covers inflation through binding.
    performanceLogger.startWidgetLoadTracing()
  }

  val binding: AutoScrollCarouselBinding2
    get() = autoScrollCarouselBinding!!

  /**
   * Copies the widget settings into fields before any layout work, because later steps read them
   * (itemCount, imageAspectRatio, data).
   */
  private fun setDataForAutoScrollCarouselWidget(
    widgetData: AutoScrollCarouselWidgetInfo
  ) {
    data = widgetData
    autoScroll = widgetData.autoScroll ?: false
    imageAspectRatio = widgetData.aspectRatio ?: ASPECT_RATIO
    disabled = !widgetData.enabled()
    // scrollFrequency is in seconds. A value of 5 gives 5000 ms; null falls back to 7000 ms.
    autoScrollIntervalMillis = (widgetData.scrollFrequency?.let { it * 1000L }
        ?: AUTOSCROLL_INTERVAL_MILLIS)
    // The !! cannot fire from bindCarouselItems, which returns early when items is null.
    itemCount = widgetData.items!!.size
    // Drops any timer from a previous bind so that rebinding does not run two intervals at once.
    disposables.clear()
    startAutoScroll(disabled, itemCount, autoScrollIntervalMillis)

    autoScrollCarouselPagerAdapter = AutoScrollCarouselAdapter(
        widgetCallback, widgetData.eventMeta, widgetData.styling(), analyticsLogger
    )
    // With one item no page listener is attached, so the single banner's URL, rank and first view
    // are recorded here instead.
    if (itemCount == 1) {
      bannerUrl = getImageUrlAt(0) ?: ""
      bannerRank = 0
      // Values are only ever set to true, so in practice this condition means "URL not seen yet".
      if ((!viewedBanners.contains(getImageUrlAt(0) ?: ""))
          || viewedBanners[getImageUrlAt(0) ?: ""] == false
      ) {
        viewedBanners[getImageUrlAt(0) ?: ""] = true
        logBannerViewed(0)
      }
    }
  }

  private fun setupAutoScrollCarouselViewPager(
    itemCount: Int
  ) {
    // A single item is shown in the header view, so the pager gets no listener, margin or height.
    if (itemCount == 1) return
    // Removing the listener before adding it keeps rebinds from registering it twice.
    binding.pager.removeOnPageChangeListener(pageChangeListener)
    binding.pager.addOnPageChangeListener(pageChangeListener)
    binding.pager.setPageMargin(ViewUtils.dpToPx(context, 16))
    binding.indicator.setViewPager(binding.pager)
    // Uses the full display width, not this view's width. A 1080 px screen at ratio 0.4 gives a
    // 432 px pager.
    val height = (getScreenWidth() * imageAspectRatio).toInt()
    binding.pager.layoutParams.height = height
  }

  private val pageChangeListener = object : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int
    ) {
    }

    // Pauses video around the page being left, then makes the new page current and logs its first
    // view.
    override fun onPageSelected(position: Int) {
      pauseAdjacentMedia(currentPosition)
      currentPosition = position
      bannerUrl = getImageUrlAt(position) ?: ""
      bannerRank = position
      if ((!viewedBanners.contains(getImageUrlAt(position) ?: ""))
          || viewedBanners[getImageUrlAt(position) ?: ""] == false
      ) {
        viewedBanners[getImageUrlAt(position) ?: ""] = true
        logBannerViewed(position)
      }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
  }

  private fun setupSeparator(showSeparator: Boolean) {
    // The separator width is a fraction of the pager width, or of the header media width when
    // there is one item. For example, 1000 px × 0.6371951 gives 637 px.
    if (showSeparator) {
      val width = if (itemCount > 1) {
        binding.pager.layoutParams.width
      } else {
        binding.headerBinding.titleBinding.multiMediaWidgetItem.layoutParams.width
      }
      val separator = binding.contentView
      separator.setVisibility(true)
      separator.setWidth((width * HEADER_INFO_WIDTH_PCT).toInt())
    } else {
      val separator = binding.contentView
      separator.setVisibility(false)
    }
  }

  fun pauseAutoScroll() {
    // Clears rather than disposes, so onResume can add a new interval later. After onDestroy the
    // isDisposed check skips the clear.
    if (!disposables.isDisposed) disposables.clear()
  }

  fun bindWidget(
    info: AutoScrollCarouselWidgetInfo,
    widgetCallback: WidgetCallback
  ) {
    this.widgetCallback = widgetCallback
    // Lifecycle events drive pausing, resuming and disposal of the auto-scroll timer.
    widgetCallback.lifeCycle?.addObserver(this)
    analyticsLogger = widgetCallback
    // Lazy-loaded widgets show only the shimmer. The callback receives the target URL and
    // reference id, and no items are bound in this pass.
    if (info.needToLazyLoad()) {
      binding.titleText.setVisibility(false)
      binding.headerBinding.root.setVisibility(false)
      binding.shimmer.setVisibility(true)
      binding.shimmer.startShimmer()
      widgetCallback.onClick(
          LazyLoadAction(
              info.lazyLoadData?.targetUrl,
              info.lazyLoadData?.reference_id
          )
      )
    } else {
      binding.shimmer.setVisibility(false)
      binding.shimmer.stopShimmer()
      bindCarouselItems(info)
    }
    // Runs on both paths, so a lazy-load placeholder also ends the load trace.
    performanceLogger.stopWidgetTracing(binding.carousel)
  }

  private fun getScreenWidth(): Int {
    return Resources.getSystem().getDisplayMetrics().widthPixels
  }

  private fun setAutoScrollCarouselSubtitle(subtitle: String?) {
    binding.subtitleText.showWhenDataIsAvailable(subtitle)
  }

  private fun setAutoScrollCarouselTitle(title: String?) {
    binding.titleText.showWhenDataIsAvailable(title)
  }

  private fun setDisabledState(disabled: Boolean) {
    this.grayOutAndDisableViewGroup(disabled)
  }

  /**
   * Does nothing when the item has no promo timer data. Otherwise the header root is switched into
   * timer mode with the ttl and expiry text.
   */
  fun updatePromoTimer(item: AutoScrollCarouselWidgetItem) {
    if (item.promoTimerData.isNull()) return
    val promoTimerData = item.promoTimerData!!
    PromoTimer.updateTimerBackground(
        binding.headerBinding.footerBinding.root, promoTimerData.backgroundColor,
        promoTimerData.contentColor
    )
    binding.headerBinding.root.promoTimerEnabled = true
    binding.headerBinding.root.ttl = promoTimerData.ttl
    binding.headerBinding.root.expiryText = promoTimerData.expiryText
    // A positive ttl shows the timer image and animation. A ttl of zero or below shows the expiry
    // text instead.
    if (promoTimerData.ttl > 0) {
      PromoTimer.updateTimerImageAndAnimation(
          binding.headerBinding.footerBinding.root, promoTimerData.imgUrl
      )
    } else {
      PromoTimer.updateTimerExpiryText(
          binding.headerBinding.footerBinding.root,
          promoTimerData.expiryText
      )
    }
  }

  /**
   * The callback gets the action first, then one or two analytics events are logged. bannerRank
   * and bannerUrl in buildBannerMeta describe the currently selected page.
   */
  fun handleItemClick(item: AutoScrollCarouselWidgetItem, metaData: Map<String, String>?) {
    if (this::widgetCallback.isInitialized) {
      widgetCallback.onItemClicked(item.action)
      val action = item.action

      var dataForStrip: MutableMap<String, String?> = mutableMapOf()

      val eventMeta = item.eventMeta

      if (eventMeta != null)
        dataForStrip.putAll(eventMeta)
      dataForStrip["order_tag"] = AnalyticsUtils.resolveTag(action)
      dataForStrip["order_subtag"] = AnalyticsUtils.resolveSubTag(action)
      dataForStrip["funnel_id"] = AnalyticsUtils.resolveFunnelId(action)
      dataForStrip["global_tag"] = AnalyticsUtils.resolveEventType(action)
      dataForStrip["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(action)

      val advertisementParams = buildAdvertisementParams(item, currentPosition)
      // Advertisement items log one BANNER_CLICKED event with the destination params. Other items
      // log HOME_ELEMENT_CLICKED and then BANNER_CLICKED through logBannerClicked.
      if (advertisementParams != null) {
        analyticsLogger.logAnalytics(
            AnalyticsEvent.BANNER_CLICKED.value,
            dataForStrip.addValueNullable(advertisementParams)
                .addValueNullable(mapOf("action" to item.action.type()))
                .addValueNullable(metaData)
        )
      } else {
        dataForStrip["image_url"] = item.imageUrl
        analyticsLogger.logAnalytics(
            AnalyticsEvent.HOME_ELEMENT_CLICKED.value, buildBannerMeta().addValueNullable(dataForStrip)
        )
        logBannerClicked(
            item.eventMeta.addValueNullable(mapOf("action" to item.action.type()))
                .addValueNullable(metaData)
        )
      }
    }
  }

  private fun bindCarouselItems(
    carouselWidgetInfo: AutoScrollCarouselWidgetInfo
  ) {
    // Items that are null leave the view in whatever state the previous bind produced.
    if (carouselWidgetInfo.items == null) {
      Timber.e("AutoScrollable widget items are null not setting the widget")
      return
    }
    // Must run first: it sets data, itemCount, autoScroll and the adapter, which every later step
    // reads.
    setDataForAutoScrollCarouselWidget(carouselWidgetInfo)
    // An earlier disabled bind's grey-out is cleared before the items are set up, so banners that
    // are disabled on their own keep their grey-out.
    if (carouselWidgetInfo.enabled()) setDisabledState(false)
    // The returned map is discarded. The call only refreshes the shared bannerMeta fields.
    buildBannerMeta()
    logBannerLoads(
        carouselWidgetInfo.items!!, analyticsLogger
    )
    setAutoScrollCarouselTitle(carouselWidgetInfo.title())
    setAutoScrollCarouselSubtitle(carouselWidgetInfo.subtitle())
    // Horizontal space is the styling's left and right padding in dp, defaulting to 16 each. For
    // example, 16 + 16 = 32 dp is converted to px. Passing null makes each step use this view's
    // own binding.
    setupCarouselItems(
        carouselWidgetInfo.items!!, imageAspectRatio,
        carouselWidgetInfo.hasPadding(), !carouselWidgetInfo.enabled(),
        ViewUtils.dpToPx(
            this@AutoScrollCarouselWidgetLayout.context,
            (carouselWidgetInfo.styling().padding?.left ?: 16) + (carouselWidgetInfo.styling()
                .padding?.right ?: 16)
        ),
        null
    )
    // Runs after the adapter is attached so the indicator binds to a populated pager.
    setupAutoScrollCarouselViewPager(
        itemCount
    )
    setupSeparator(
        carouselWidgetInfo.showSeparator()
    )
    // Grey-out is applied last so it also covers the views shown by the setup steps above.
    if (!carouselWidgetInfo.enabled()) {
      setDisabledState(!carouselWidgetInfo.enabled())
    }
  }

  private fun logBannerClicked(metaData: Map<String, String>?) {
    analyticsLogger.logAnalytics(
        AnalyticsEvent.BANNER_CLICKED.value,
        buildBannerMeta().addValueNullable(metaData)
    )
  }

  /**
   * Each first-seen URL logs BANNER_LOAD with its list index as rank. The event combines the
   * widget eventMeta, the item eventMeta and the current aspect ratio.
   */
  private fun logBannerLoads(items: List<AutoScrollCarouselWidgetItem>, logger: AnalyticsLogger) {
    items.forEachIndexed { index, it ->
      val imageUrl = it.imageUrl ?: ""
      if ((!loadedImages.contains(imageUrl))
          || loadedImages[imageUrl] == false
      ) {
        loadedImages[it.imageUrl ?: ""] = true
        logger.logAnalytics(
            AnalyticsEvent.BANNER_LOAD.value,
            data.eventMeta.addValueNullable(
                mapOf(
                    "banner_rank" to index.toString(), "banner_url" to it.imageUrl,
                    "banner_aspect_ratio" to imageAspectRatio.toString()
                )
            ).addValueNullable(it.eventMeta)
        )
      }
    }
  }

  /**
   * Uses the bannerRank and bannerUrl fields that callers set just before calling. `get(position)`
   * throws if the position is outside the item list.
   */
  private fun logBannerViewed(position: Int = 0) {
    val item = data.items?.get(position)
    // With no media type the creative type is reported as "IMAGE". A missing autoplayRotations
    // value is reported as "false".
    val creativeType = item?.media?.type?.name ?: "IMAGE"
    val isLoop = item?.media?.autoplayRotations ?: false
    analyticsLogger.logAnalytics(
        AnalyticsEvent.BANNER_VIEWED.value,
        mutableMapOf(
            "banner_rank" to bannerRank.toString(), "banner_url" to bannerUrl,
            "header_creative_type" to creativeType, "video_is_loop" to isLoop.toString()
        ).addValueNullable(item?.eventMeta)
            .addValueNullable(buildBannerMeta())
            .addValueNullable(buildAdvertisementParams(item, position))
    )
  }

  /**
   * Public and mutating: each call overwrites the shared map with the current rank, URL and aspect
   * ratio. It then combines that map with the widget eventMeta.
   */
  fun buildBannerMeta(): Map<String, String> {
    bannerMeta["banner_rank"] = bannerRank.toString()
    bannerMeta["banner_url"] = bannerUrl
    bannerMeta["banner_aspect_ratio"] = imageAspectRatio.toString()
    return bannerMeta.addValueNullable(data.eventMeta)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    autoScrollCarouselBinding = AutoScrollCarouselBinding2.bind(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // Stops the auto-scroll interval while the host is paused.
    pauseAutoScroll()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // Restarts the timer from the stored settings. Nothing starts if the widget is disabled or
    // autoScroll is false.
    startAutoScroll(disabled, itemCount, autoScrollIntervalMillis)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // After this the container cannot be reused. A later startAutoScroll subscription would be
    // disposed as soon as it is added.
    disposables.dispose()
  }

  private fun getImageUrlAt(position: Int): String? {
    // getOrNull makes an out-of-range position return null instead of throwing. When an item has
    // media, the media URL is used instead of imageUrl.
    val item = data.items?.getOrNull(position)
    return if (item?.media.isNotNull()) {
      item?.media?.url
    } else {
      item?.imageUrl
    }
  }

  /**
   * Finds pages by their "page_N" tag and pauses the video at the given position and its
   * neighbours. Pages that are not found are skipped. With itemCount 3 and position 2, only pages
   * 2 and 1 are paused.
   */
  private fun pauseAdjacentMedia(currentPosition: Int) {
    val videoWidgetItem =
      binding.pager.findViewWithTag<AutoScrollCarouselItemLayout>(pageTag(currentPosition))
        ?.findViewById<MultiMediaWidgetItemLayout>(
            R.id.media_widget_item
        )
    videoWidgetItem?.pauseVideo()
    if (currentPosition > 0) {
      val videoWidgetItemLeft =
        binding.pager.findViewWithTag<AutoScrollCarouselItemLayout>(pageTag(currentPosition - 1))
          ?.findViewById<MultiMediaWidgetItemLayout>(R.id.media_widget_item)
      videoWidgetItemLeft?.pauseVideo()
    }
    if (currentPosition in 0 until itemCount.minus(1)) {
      val videoWidgetItemRight =
        binding.pager.findViewWithTag<AutoScrollCarouselItemLayout>(pageTag(currentPosition + 1))
          ?.findViewById<MultiMediaWidgetItemLayout>(R.id.media_widget_item)
      videoWidgetItemRight?.pauseVideo()
    }
  }

  private fun setupCarouselItems(
    items: List<AutoScrollCarouselWidgetItem>,
    imageAspectRatio: Float,
    padding: Boolean,
    disabled: Boolean,
    horizontalSpaceOutSide: Int,
    layoutBinding: AutoScrollCarouselBinding2?
  ) {
    // One item turns auto-scroll off here, so later onResume calls start no timer. Every `?: run`
    // falls back to this view's binding when no layoutBinding is passed.
    if (items.size == 1) {
      autoScroll = false
      layoutBinding?.indicator?.setHiddenIf(true) ?: run {
        binding.indicator.setHiddenIf(true)
      }
      layoutBinding?.pager?.setHiddenIf(true) ?: run {
        binding.pager.setHiddenIf(true)
      }
      layoutBinding?.headerBinding?.root?.setVisibleOrGone(true) ?: run {
        binding.headerBinding.root.setVisibleOrGone(true)
      }
      layoutBinding?.headerBinding?.titleBinding?.multiMediaWidgetItem?.setVisibleOrGone(true) ?: run {
        binding.headerBinding.titleBinding.multiMediaWidgetItem.setVisibleOrGone(true)
      }
      setupSingleItem(items[0], imageAspectRatio, padding, horizontalSpaceOutSide, layoutBinding)
    } else {
      layoutBinding?.indicator?.setVisibleOrGone(true) ?: run {
        binding.indicator.setVisibleOrGone(true)
      }
      layoutBinding?.pager?.setVisibleOrGone(true) ?: run {
        binding.pager.setVisibleOrGone(true)
      }
      layoutBinding?.headerBinding?.titleBinding?.multiMediaWidgetItem?.setHiddenIf(true) ?: run {
        binding.headerBinding.titleBinding.multiMediaWidgetItem.setHiddenIf(true)
      }
      // The adapter receives a mutable copy of the list along with the ratio used to size each
      // page.
      autoScrollCarouselPagerAdapter.setAutoScrollCarouselWidgetItems(items.toMutableList())
      autoScrollCarouselPagerAdapter.imageAspectRatio = imageAspectRatio
      if (layoutBinding != null) {
        layoutBinding.pager.adapter = autoScrollCarouselPagerAdapter
        layoutBinding.pager.setPageMargin(ViewUtils.dpToPx(context, 16))
      } else {
        binding.pager.adapter = autoScrollCarouselPagerAdapter
        binding.pager.setPageMargin(ViewUtils.dpToPx(context, 16))
      }
      // Records page 0 as selected directly. This sets currentPosition to 0 and logs the first
      // page's view.
      if (items.isNotEmpty()) pageChangeListener.onPageSelected(0)
      // Paging is switched off for disabled data and back on for enabled data.
      layoutBinding?.pager?.setPagingEnabled(!disabled)
          ?: run { binding.pager.setPagingEnabled(!disabled) }
    }
  }

  private fun setupSingleItem(
    singleItem: AutoScrollCarouselWidgetItem,
    imageAspectRatio: Float,
    padding: Boolean,
    horizontalSpaceOutSide: Int,
    layoutBinding: AutoScrollCarouselBinding2?
  ) {
    binding.headerBinding.titleBinding.multiMediaWidgetItem.apply {
      // Full width minus the outside padding. The corner radius is 6 dp with padding and 1 dp
      // without; the image builder receives the raw 6 or 1 as a float.
      setWidthPercentage(1.0f, horizontalSpaceOutSide)
      setAspectRatio(imageAspectRatio)
      val radius = if (padding) 6 else 1
      this.setRadius(CalteriaUtils.dpToPxRounded(radius, this.context).toFloat())
      val media = BannerCarouselWidget.createMediaObjectFromWidget(singleItem.imageUrl, singleItem.media)
      this.bind(media, widgetCallback, { builder ->
        builder.setPlaceholder(R.drawable.grt_banner_placeholder)
            .setRadius(radius.toFloat())
            .setGreyOut(singleItem.disabled ?: false)
      }, currentPosition, singleItem.eventMeta)
    }
    // Clicks are wired only for enabled items with a real action. Otherwise the click listener is
    // cleared so a tap does nothing.
    if (singleItem.disabled != true && singleItem.action !is NoAction) {
      if (layoutBinding != null) {
        // Debounce delivers a click 400 ms after the last tap, collapsing rapid taps into one.
        // observeOn moves delivery back to the main thread before the views are touched.
        layoutBinding.headerBinding.titleBinding.multiMediaWidgetItem
            .clicks()
            .debounce(DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              layoutBinding.headerBinding.titleBinding.multiMediaWidgetItem.logActionEvent("clicked")
              this.handleItemClick(
                  singleItem,
                  layoutBinding.headerBinding.titleBinding.multiMediaWidgetItem.getBannerClickedMediaEventMeta()
              )
            }, { Timber.e(it) })
      } else {
        binding.headerBinding.titleBinding.multiMediaWidgetItem
            .clicks()
            .debounce(DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              binding.headerBinding.titleBinding.multiMediaWidgetItem.logActionEvent("clicked")
              this.handleItemClick(
                  singleItem, binding.headerBinding.titleBinding.multiMediaWidgetItem.getBannerClickedMediaEventMeta()
              )
            }, { Timber.e(it) })
      }
    } else if (layoutBinding != null) {
      layoutBinding.headerBinding.titleBinding.multiMediaWidgetItem.setOnClickListener(null)
    } else {
      binding.headerBinding.titleBinding.multiMediaWidgetItem.setOnClickListener(null)
    }
    // The promo timer is updated only for this view's own binding.
    if (layoutBinding == null)
      updatePromoTimer(singleItem)
  }

  private fun startAutoScroll(disabled: Boolean, itemCount: Int, scrollDelayInMillis: Long, layoutBinding: AutoScrollCarouselBinding2? = null) {
    // A timer is created only when the widget is enabled and autoScroll is on. Callers clear
    // disposables first so intervals do not stack.
    if (!disabled && autoScroll) {
      // The first tick fires after one full interval, then once per interval. Ticks come from the
      // scheduler passed to interval and move to the main thread before the pager is changed.
      Observable.interval(scrollDelayInMillis, scrollDelayInMillis, TimeUnit.MILLISECONDS, schedulers.io)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            // Wrap around to the first page after the last one
            val nextPosition = if (currentPosition == itemCount - 1) 0 else currentPosition + 1
            // A smooth setCurrentItem fires onPageSelected, which logs the view. For example, with
            // 3 items at position 2, the next position is 0.
            layoutBinding?.pager?.setCurrentItem(nextPosition, true) ?: run {
              binding.pager.setCurrentItem(nextPosition, true)
            }
            // Keeps the timer's next step in sync even if the listener has not run.
            currentPosition = nextPosition
          }
          .addTo(disposables)
    }
  }

  companion object {
    private const val AUTOSCROLL_INTERVAL_MILLIS = 7000L
    /**
     * Default pager height as a fraction of screen width.
     */
    private const val ASPECT_RATIO = 0.4f
    private const val HEADER_INFO_WIDTH_PCT = 0.6371951f
    private const val DEBOUNCE_TIME_MS: Long = 400

    fun buildAdvertisementParams(item: AutoScrollCarouselWidgetItem?, position: Int): HashMap<String, String>? {
      // Params are returned only when the item's eventMeta contains the is_advertisement_event
      // key; otherwise the result is null.
      val params = if ((item?.eventMeta) != null && item.eventMeta!!.containsKey("is_advertisement_event")) {
        val url = when (val action = item.action) {
          is WebLinkAction -> action.url
          is AdAppAction -> action.packageName
          is AdUrlAction -> action.url
          else -> null
        }
        // A missing destination becomes the string "null" through toString, and a missing image
        // URL becomes " ". The rank is the position passed in, for example "2".
        hashMapOf(
            "widget_item_dest_url" to url.toString(), "widget_item_image_url" to (item.imageUrl ?: " "),
            "widget_item_horizontal_rank" to position.toString()
        )
      } else null
      return params
    }

    /**
     * Builds the page lookup tag, for example "page_3" for position 3.
     */
    fun pageTag(position: Int) = "page_$position"
  }
}
