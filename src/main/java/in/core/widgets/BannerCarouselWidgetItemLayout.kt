/*
 * Shows one carousel banner and reports its views and clicks to analytics. bind stores the item,
 * rank and callback, registers the view as a lifecycle observer, logs a view event, sizes and
 * binds the media, wires click tracking and draws the promo timer's first state. A click forwards
 * the action to the callback, tagging product list actions with brand-flow tags, and then logs
 * three analytics events. The promo countdown subscribes to the shared PromoTimer stream on resume
 * and is cleared on pause. The binding only exists after onFinishInflate, and bannerData and
 * widgetCallback only after bind.
 */
package `in`.core.widgets

import app.analytics.AnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import home.widget.banner.BannerCarouselItem
import home.widget.banner.BannerCarouselWidget
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.BannerCarouselItemBinding
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.extensions.grayOutAndDisableViewGroup
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.setAspectRatio
import `in`.calteria.extensions.setWidthPercentage
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.WebLinkAction
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.widgets.banner.interfaces.BannerWidgetItemInfo
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.util.PromoTimer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

/**
 * Observes the host lifecycle so that the promo countdown runs only while the screen is resumed.
 */
class BannerCarouselWidgetItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Stays null until onFinishInflate; every view access goes through the binding getter below.
     */
    private var _binding: BannerCarouselItemBinding? = null
    private lateinit var widgetCallback: WidgetCallback
    /**
     * Copied from the model in bind; it gates both startPromoTimer and setupPromoTimer, so a
     * disabled banner never shows a timer.
     */
    private var enabled: Boolean = false
    private val schedulers: DefaultSchedulersProvider = DefaultSchedulersProvider
    private lateinit var bannerData: BannerWidgetItemInfo
    /**
     * Sent as banner_rank in the view and click events; logWidgetClick receives it as its index.
     */
    private var bannerRank: Int = 0
    /**
     * Holds the promo timer subscription; clear, unlike dispose, leaves it usable so the next
     * resume can add a fresh one.
     */
    private val disposables = CompositeDisposable()

    private fun setupUI(bannerInfo: BannerWidgetItemInfo) {
        binding.itemMediaIcon.multiMediaWidgetItem.run {
            setWidthPercentage(bannerInfo.visibleRatio(), bannerInfo.internalPadding())
            setAspectRatio(bannerInfo.aspectRatio())
            // The view's own radius is converted from dp to rounded pixels here, while the config
            // at the setRadius call below gets the raw value plus the applyDipForRadius flag.
            setRadius(CalteriaUtils.dpToPxRounded(bannerInfo.cornerRadius().toInt(), context).toFloat())
            requestLayout()
            bind(
                BannerCarouselWidget.createMediaObjectFromWidget(
                    bannerInfo.imageUrl(),
                    bannerInfo.media,
                ),
                widgetCallback,
                {
                    // layoutParams resolves to the media view, the run receiver, so the size set
                    // by setWidthPercentage and setAspectRatio above is passed into the media
                    // config.
                    it.setCustomHeightWidth(layoutParams.height, layoutParams.width)
                        .setPlaceholder(bannerInfo.placeHolderImage())
                        .setFallbackResId(bannerInfo.placeHolderImage())
                        .setRadius(bannerInfo.cornerRadius(), bannerInfo.applyDipForRadius())
                        .setGreyOut(!bannerInfo.enabled())
                        .apply {
                            // Base size is only applied when both dimensions are known
                            bannerInfo.baseWidth()?.toInt()?.let { baseWidth ->
                                bannerInfo.baseHeight()?.let { baseHeight ->
                                    setBaseHeightWidth(baseHeight.toInt(), baseWidth)
                                }
                            }
                            setResizeBounds(100, 460)
                            // this@run is the media view, so a disabled banner is greyed and
                            // disabled as a whole view group, on top of the config's setGreyOut.
                            this@run.grayOutAndDisableViewGroup(!bannerInfo.enabled())
                        }
                },
                bannerRank,
                bannerInfo.eventMeta()
            )
        }
    }

    fun bindAction(action: HomeScreenAction?, title: String?) {
    }

    fun logBannerViewed(
        bannerInfo: BannerWidgetItemInfo,
        analyticsLogger: AnalyticsLogger
    ) {
        // Banners without media are reported as creative type "IMAGE", and their loop flag as
        // "false".
        val creativeType = bannerInfo.media?.type?.name ?: "IMAGE"
        val loopState = bannerInfo.media?.autoplayRotations ?: false
        analyticsLogger.logAnalytics(
            AnalyticsEvent.BANNER_VIEWED.value,
            mutableMapOf(
                "store_icon_id" to bannerInfo.eventMeta()?.get("store_icon_id"),
                "banner_rank" to bannerRank.toString(),
                "banner_url" to bannerData.imageUrl(),
                "banner_aspect_ratio" to bannerInfo.aspectRatio().toString(),
                "header_creative_type" to creativeType,
                "video_is_loop" to loopState.toString()
            ).addValueNullable(bannerInfo.eventMeta())
        )
    }

    fun setupClickTracking(
        bannerData: BannerWidgetItemInfo,
        analyticsLogger: AnalyticsLogger
    ) {
        // Disabled banners and NoAction banners get no click stream; the listener is removed and
        // nothing is subscribed.
        if (!bannerData.enabled() || bannerData.action() is NoAction) {
            binding.itemMediaIcon.multiMediaWidgetItem.setOnClickListener(null)
            return
        }
        // debounce emits only after 400 ms without a tap, so a burst of taps yields one click 400
        // ms after the last tap. It emits off the main thread, which is why observeOn follows.
        binding.itemMediaIcon.multiMediaWidgetItem
            .clicks()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The callback gets the tagged copy of the action, while the analytics below
                    // are built from the untagged action read again from bannerData.
                    widgetCallback.onItemClicked(bannerData.action().withBrandFlowTags(bannerData))
                    val homeScreenAction = bannerData.action()
                    val eventMeta = bannerData.eventMeta()
                    // The event meta goes in first, so the fixed keys written next overwrite any
                    // meta entries with the same names.
                    val values = LinkedHashMap<String, Any?>()
                    if (eventMeta != null) {
                        values.putAll(eventMeta)
                    }
                    values["order_tag"] = AnalyticsUtils.resolveTag(homeScreenAction)
                    values["order_subtag"] = AnalyticsUtils.resolveSubTag(homeScreenAction)
                    values["funnel_id"] = AnalyticsUtils.resolveFunnelId(homeScreenAction)
                    values["global_tag"] = AnalyticsUtils.resolveEventType(homeScreenAction)
                    values["landing_page"] = AnalyticsUtils.resolvePageLoadEvent(homeScreenAction)
                    values["image_url"] = bannerData.imageUrl()
                    analyticsLogger.logAnalytics(
                        AnalyticsEvent.HOME_ELEMENT_CLICKED.value,
                        values
                    )
                    // Passes bannerRank as the index, so the widget click action string and
                    // banner_rank carry the rank.
                    logWidgetClick(bannerData, bannerRank, analyticsLogger)
                },
                { Timber.e(it) }
            )
    }

    // Product list actions opened from a banner carry the category and brand-flow tags
    fun HomeScreenAction.withBrandFlowTags(
        bannerData: BannerWidgetItemInfo
    ): HomeScreenAction {
        // copy replaces the whole analyticsEventMeta map with these two entries (a null or empty
        // category is left out). is_brand_flow is the string
        // "true" or "false".
        return if (this is ProductListAction) {
            // Example: a view type containing "IMAGE_COLLECTIONS_RECTANGLE" gives is_brand_flow
            // "true"; any other view type gives "false".
            this.copy(
                analyticsEventMeta = mapOf(
                    "category_list_tag" to bannerData.eventMeta()?.get("item_category"),
                    "is_brand_flow" to
                        bannerData
                            .viewTypeForBaseAdapter()
                            .contains("IMAGE_COLLECTIONS_RECTANGLE").toString()
                ).addValueNullable(null)
            )
        } else {
            // Every non-ProductListAction is returned unchanged.
            this
        }
    }

    fun logWidgetClick(
        bannerInfo: BannerWidgetItemInfo,
        index: Int,
        analyticsLogger: AnalyticsLogger
    ) {
        val categoryType = bannerInfo.eventMeta()?.get("item_category")
        // Example: item_category "shoes" with index 3 gives "brandclick_shoes_3"; with no category
        // the template yields "brandclick_null_3".
        val action = "brandclick_${categoryType}_$index"
        analyticsLogger.logAnalytics(
            AnalyticsEvent.WIDGET_CLICKED.value,
            mapOf(
                "store_icon_id" to bannerInfo.eventMeta()?.get("store_icon_id"),
                "action" to action
            ).addValueNullable(bannerInfo.eventMeta())
        )
        // banner_cta is filled only for web link actions and is null for every other action; it
        // reads the field set by bind, not the parameter.
        val webLinkUrl: String? = (bannerData.action() as? WebLinkAction)?.url
        // Runs before the banner click event so that the media view records the click before its
        // click meta is merged into that event below.
        binding.itemMediaIcon.multiMediaWidgetItem.logActionEvent("clicked")
        analyticsLogger.logAnalytics(
            AnalyticsEvent.BANNER_CLICKED.value,
            mutableMapOf(
                "store_icon_id" to bannerInfo.eventMeta()?.get("store_icon_id"),
                "clicked_banner_index" to bannerInfo.index(),
                "banner_rank" to index.toString(),
                "banner_cta" to webLinkUrl,
                "banner_url" to bannerInfo.imageUrl(),
                "banner_aspect_ratio" to bannerInfo.aspectRatio().toString(),
                "action" to bannerInfo.action().type()
            ).addValueNullable(
                bannerInfo.eventMeta()
            ).addValueNullable(
                binding.itemMediaIcon.multiMediaWidgetItem.getBannerClickedMediaEventMeta()
            )
        )
    }

    fun startPromoTimer() {
        // Timer ticks are never subscribed for a disabled banner; nothing happens either when
        // PromoTimer has no timerReference.
        if (!enabled) {
            return
        }
        PromoTimer.timerReference?.apply {
            this.observeOn(schedulers.ui).also { observable ->
                disposables.add(
                    observable.subscribe { seconds ->
                        if (this@BannerCarouselWidgetItemLayout::bannerData.isInitialized) {
                            val promoTimerData = bannerData.promoTimerData()
                            if (promoTimerData != null) {
                                // The emitted value is subtracted from ttl. Example: ttl 120 and
                                // tick 30 shows 90; from tick 120 on, the expiry text is shown.
                                if (promoTimerData.ttl() - seconds > 0) {
                                    PromoTimer.updateTimerText(
                                        binding.itemInfo.root,
                                        promoTimerData.ttl() - seconds
                                    )
                                } else {
                                    PromoTimer.updateTimerExpiryText(
                                        binding.itemInfo.root,
                                        promoTimerData.expiryText()
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    fun stopPromoTimer() {
        disposables.clear()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Dropping the subscription on pause stops timer updates while the screen is not resumed;
        // onResume subscribes again.
        stopPromoTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startPromoTimer()
    }

    /**
     * Draws only the starting state (colours, then the expiry text or the image and animation);
     * the remaining time text comes from the ticks in startPromoTimer.
     */
    fun setupPromoTimer(bannerData: BannerWidgetItemInfo) {
        if (!bannerData.promoTimerData().isNull() && enabled) {
            bannerData.promoTimerData()?.let {
                PromoTimer.updateTimerBackground(
                    binding.itemInfo.root,
                    it.backgroundColor(),
                    it.contentColor()
                )
                // A ttl of zero or less is already expired, so the expiry text is shown at once
                // without the image or animation.
                if (it.ttl() <= 0) {
                    PromoTimer.updateTimerExpiryText(binding.itemInfo.root, it.expiryText())
                } else {
                    PromoTimer.updateTimerImageAndAnimation(binding.itemInfo.root, it.imgUrl())
                }
            }
        }
    }

    fun bind(
        model: BannerCarouselItem,
        widgetCallback: WidgetCallback,
        bannerRank: Int,
        analyticsHelper: AnalyticsLogger
    ) {
        // The fields are set before addObserver because adding an observer to an already resumed
        // lifecycle delivers onResume at once, and startPromoTimer reads enabled and bannerData.
        this.bannerRank = bannerRank
        this.widgetCallback = widgetCallback
        this.enabled = model.enabled()
        this.bannerData = model
        // Without a lifecycle no observer is added, so the countdown never starts and only the
        // initial state from setupPromoTimer is shown.
        widgetCallback.lifeCycle?.addObserver(this@BannerCarouselWidgetItemLayout)
        logBannerViewed(model, analyticsHelper)
        bindAction(model.action(), model.title())
        setupUI(model)
        setupClickTracking(model, analyticsHelper)
        setupPromoTimer(model)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view's own inflated children, so the layout must come from XML that
        // contains them before bind is called.
        _binding = BannerCarouselItemBinding.bind(this@BannerCarouselWidgetItemLayout)
    }

    /**
     * Throws if any view is touched before onFinishInflate has created the binding.
     */
    private val binding: BannerCarouselItemBinding
        get() = _binding!!

    companion object
}
