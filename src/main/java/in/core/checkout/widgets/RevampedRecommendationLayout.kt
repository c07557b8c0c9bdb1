/*
 * Shows a horizontal strip of recommended products on the checkout page, with a shimmer while
 * loading, and reports analytics for item views, scrolls and add or remove clicks. bind stores the
 * widget state, registers the view as a lifecycle observer, and then either shows the shimmer or
 * fills a lazily built SkuGridAdapter. From onResume, each scroll emission posts the completely
 * visible range to rangeTrackingBus. Its handler gathers SkuViewed entries into viewedItems and
 * sends them in batches once they pass visibleLimit by the buffer, and onPause sends whatever
 * remains. callbackBridge wraps the outer WidgetCallback and adds widget and page-context fields,
 * which it gets from attachObserver.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.action.ScreenAction
import analytics.SkuViewed
import checkout.cartitem.SkuGridAdapter
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.dpToPx
import com.calteria.utils.getCompletelyVisibleRange
import com.calteria.utils.observeHorizontalSwipe
import app.ui.binding.RecommendationBinding
import app.images.ImageLoadRequest
import `in`.core.RevampedRecommendationShownOnScreenAction
import `in`.core.SkuDetailsAction
import `in`.core.checkout.model.RecommendationWidgetData
import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.VisibleRange
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.WrapperForProductItem
import `in`.calteria.home.uimodels.CardSkuItemUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.coroutineScopes.IOLifeCycleScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.util.performance.PerformanceLoggerLayoutManager
import `in`.calteria.util.performance.WidgetPerformanceLogger
import kotlinx.coroutines.launch
import pricing.appendValue
import json.adapters.WidgetModel
import app.rx.addTo
import widget.AnalyticsLogger
import widget.CheckoutPageEvent
import widget.TrackingEvent
import widget.WidgetCallback

/**
 * bind must run after onFinishInflate, because the binding getter uses !! on _binding. bind also
 * adds this view to the callback's lifecycle, which is what drives onStart, onResume and onPause.
 */
class RevampedRecommendationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DefaultLifecycleObserver {
    companion object {
        /**
         * The bus handler sends a batch only once viewedItems holds more than visibleLimit + 17
         * entries. Each pass of trackViewedItems sends at most 17 items.
         */
        const val ADDITIONAL_ADDED_ITEMS_BUFFER = 17
        /**
         * Stamped onto every bound product item and put into the widget_viewed payload.
         */
        const val WIDGET_TYPE = "RECOMMENDATION_WIDGET_V2"
    }

    /**
     * callbackBridge checks isInitialized before forwarding. logScrollPosition,
     * logRecommendationLoad and logWidgetViewed call it directly, so they rely on bind having run.
     */
    private lateinit var callback: WidgetCallback
    private var widgetData: RecommendationWidgetData? = null
    private var recommendation: RevampedRecommendation? = null
    private var dsTag: String = ""
    private var initialModelRank = ""

    private var _binding: RecommendationBinding? = null
    val binding: RecommendationBinding
        get() = _binding!!
    private var screenWidthMultiplier = 0F
    private var widgetRank = 0
    /**
     * Highest completely visible index already reported as a scroll event. bind resets it to 0.
     */
    var lastItemReachedPosition = 0
    /**
     * Number of leading viewedItems entries, in insertion order, that have already been sent.
     * trackViewedItems moves it forward.
     */
    private var visibleLimit = 0
    private var pageContext: CheckoutPageEvent? = null
    private var widgetTitle = ""
    private val performanceLogger = WidgetPerformanceLogger("recommendation_widget_v2")
    /**
     * Built on first access from whatever widgetData holds at that moment, then reused. Later
     * binds only replace its data through bindRecommendations.
     */
    private val recommendationAdapterLazy: Lazy<SkuGridAdapter?> = lazy {
        buildRecommendationAdapter()
    }

    private val recommendationAdapter: SkuGridAdapter?
        get() {
            return recommendationAdapterLazy.value
        }

    /**
     * Tracing starts at construction, and bind stops it once the list is bound.
     */
    init {
        performanceLogger.startWidgetLoadTracing()
    }

    /**
     * Handed to the adapter as both WidgetCallback and AnalyticsLogger, so item events pass
     * through here before reaching the outer callback.
     */
    private val callbackBridge = object : WidgetCallback, AnalyticsLogger {
        override fun logAnalytics(eventName: String, eventMetaData: Map<String, String?>?) {
            if (::callback.isInitialized && eventName == AnalyticsEvent.ITEM_ADD_CLICKED.value ||
                eventName == AnalyticsEvent.ITEM_PLUS_CLICKED.value
            ) {
                // Add and plus clicks also send a widget_viewed event with load type
                // added_item_recommendation before the click event itself is forwarded.
                logWidgetViewed("added_item_recommendation", eventMetaData)
                callback.logAnalytics(
                    eventName, mutableMapOf(
                        "widget_name" to widgetTitle,
                        "recommendation_session_id" to recommendation?.recommendationSessionId,
                        "recommendation_type" to recommendation?.eventMeta?.get("recommendation_type"),
                        "ds_tag" to dsTag,
                        "initial_model_rank" to initialModelRank
                    ).addValueNullable(eventMetaData)
                )
            } else if (::callback.isInitialized && eventName == AnalyticsEvent.ITEM_REMOVED_CART.value ||
                eventName == AnalyticsEvent.ITEM_MINUS_CLICKED.value
            ) {
                // Minus clicks are forwarded under the ITEM_REMOVED_CART name, the same as
                // removals.
                callback.logAnalytics(
                    AnalyticsEvent.ITEM_REMOVED_CART.value,
                    mutableMapOf(
                        "recommendation_type" to recommendation?.eventMeta?.get("recommendation_type"),
                        "ds_tag" to dsTag
                    ).addValueNullable(eventMetaData)
                )
            }
        }

        override fun onClick(
            action: ScreenAction,
            resetAction: () -> Unit,
        ) {
            // Only SkuDetailsAction gets additionalEventMeta merged into its analytics meta; other
            // actions pass unchanged. Nothing is forwarded before bind.
            if (::callback.isInitialized) {
                callback.onClick(
                    when (action) {
                        is SkuDetailsAction ->
                            action.copy(
                                analyticsEventMeta =
                                action.analyticsEventMeta.addValueNullable(additionalEventMeta)
                            )
                        else -> action
                    },
                    resetAction
                )
            }
        }

        override fun onItemClicked(action: HomeScreenAction) {
            if (::callback.isInitialized) {
                callback.onItemClicked(action)
            }
        }

        // Both observable and lifeCycle throw IllegalArgumentException if used before bind.
        // pageName instead falls back to "UNKNOWN_PAGE".
        override fun observable(model: WidgetModel) =
            if (!::callback.isInitialized) {
                throw IllegalArgumentException("callback isn't initialized yet")
            } else {
                callback.observable(model)
            }

        override val lifeCycle: Lifecycle? get() {
            require(::callback.isInitialized) { "callback isn't initialized" }
            return callback.lifeCycle
        }

        override val pageName get() =
            if (::callback.isInitialized) callback.pageName else "UNKNOWN_PAGE"
    }
    /**
     * Holds the scroll and page-context subscriptions. onPause clears it, and clear leaves it
     * usable, so onResume can add to it again.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Kept so attachObserver can remove the earlier page-context subscription before making a new
     * one. Otherwise bind followed by onResume would leave two subscriptions.
     */
    private var pageContextDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * bind adds it as a lifecycle observer. onPause uses it to send the remaining viewed items off
     * the calling thread.
     */
    private val lifeCycleScope = IOLifeCycleScope()

    /**
     * Insertion order lets trackViewedItems skip the first visibleLimit entries as already sent,
     * and the set drops repeats under SkuViewed equality. Both writers touch it only inside
     * synchronized blocks.
     */
    private var viewedItems = LinkedHashSet<SkuViewed>()

    private val rangeTrackingBus =
        RVTrackingBus(onSuccess = { range ->
            var firstVisible = range.firstCompletelyVisible
            var lastVisible = range.lastCompletelyVisible
            // Collects the completely visible items, clamped to the adapter's bounds
            val visibleItems = recommendationAdapter?.let { adapter ->
                val items = ArrayList<SkuViewed>()
                // Clamps the range to the adapter. With 5 items, (-1, 7) becomes 0..4. With an
                // empty adapter lastVisible becomes -1, so 0..-1 is empty and the list is never
                // indexed.
                if (firstVisible < 0) {
                    firstVisible = 0
                }
                if (lastVisible < 0) {
                    lastVisible = 0
                }
                if (lastVisible >= adapter.itemCount) {
                    lastVisible = adapter.itemCount - 1
                }
                for (position in firstVisible..lastVisible) {
                    // A WrapperForProductItem adds one entry per packed ProductItem, all sharing
                    // one position string. Item types not listed add nothing.
                    when (val item = adapter.list[position]) {
                        is ProductItem ->
                            items.add(AnalyticsUtils.createItemData(item, position.toString()))
                        is ListSkuWidget ->
                            items.add(AnalyticsUtils.createItemData(item.productItem, position.toString()))
                        is WrapperForProductItem ->
                            item.listOfPackedProducts.forEach { widget ->
                                if (widget is ProductItem) {
                                    items.add(AnalyticsUtils.createItemData(widget, position.toString()))
                                }
                            }
                        is CardSkuItemUiModel ->
                            items.add(AnalyticsUtils.createItemData(item.productItem, position.toString()))
                    }
                }
                items
            }

            synchronized(viewedItems) {
                // With no adapter, visibleItems is null and nothing is added, though the threshold
                // is still checked.
                visibleItems?.let {
                    viewedItems.addAll(it)
                }

                // With visibleLimit 0, the first flush happens at 18 entries. trackViewedItems
                // then drains every entry, not only the overflow.
                if (viewedItems.size > visibleLimit + ADDITIONAL_ADDED_ITEMS_BUFFER) {
                    trackViewedItems(viewedItems, visibleLimit, ADDITIONAL_ADDED_ITEMS_BUFFER)
                }
            }
        }, onError = {
            it.printStackTrace()
        })

    /**
     * Children exist only after inflation, so the binding is created here and not in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = RecommendationBinding.bind(this)
    }

    /**
     * Restarts range tracking and scroll observation. Page context is re-observed only when bind
     * has already set both recommendation and callback.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        rangeTrackingBus.subscribe()
        observeScrollEvents()
        recommendation?.let {
            if (::callback.isInitialized) {
                attachObserver(callback, it)
            }
        }
    }

    /**
     * Scroll subscriptions are cleared first so no new ranges are posted. All entries past
     * visibleLimit are then sent, with no buffer threshold, before the bus is unsubscribed.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        compositeDisposable.clear()
        lifeCycleScope.launch {
            synchronized(viewedItems) {
                trackViewedItems(viewedItems, visibleLimit, ADDITIONAL_ADDED_ITEMS_BUFFER)
            }
        }
        rangeTrackingBus.unsubscribe()
    }

    /**
     * Sends recommendation_load only when the recommendation has an impressionId.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        logRecommendationLoad()
    }

    private val additionalEventMeta: Map<String, String>
        get() {
            // Read fresh on each access. A missing pageContext field becomes the string "null",
            // because toString is called on a nullable value. The recommendation's eventMeta is
            // merged last.
            val extras = mapOf(
                "task_id" to pageContext?.taskId.toString(),
                "invoice_id" to pageContext?.invoiceId.toString(),
                "source_page" to pageContext?.sourcePage.toString(),
                "landing_page" to pageContext?.landingPage.toString(),
                "store_dzid" to pageContext?.storeDzid.toString(),
                "funnel_id" to pageContext?.funnelId.toString(),
                "area_id" to pageContext?.areaId.toString(),
                "city_id" to pageContext?.cityId.toString(),
                "recommendation_session_id" to recommendation?.recommendationSessionId.toString(),
                "widget_name" to widgetData?.title.toString(),
                "ds_tag" to dsTag,
                "initial_model_rank" to initialModelRank
            )

            return extras.addValueNullable(recommendation?.eventMeta)
        }

    /**
     * Fixed page fields attached to every viewed-items batch.
     */
    private fun getAdditionalInfo() =
        mapOf(
            "page_name" to "checkout_page",
            "widget_rank" to widgetRank.toString(),
            "page_type_viewed" to "cp_page",
        )

    /**
     * A null list leaves dsTag unchanged. A product without ds_tag contributes an empty string
     * through appendValue.
     */
    private fun setDsTagData(productItems: List<ProductItem>?) {
        // Values are added to dsTag, which bind clears first.
        productItems?.forEach { productItem ->
            dsTag = dsTag.appendValue(
                productItem.eventMeta?.get("ds_tag") ?: ""
            )
        }
    }

    private fun setInitialModelRankData(productItems: List<ProductItem>?) {
        // Adds to initialModelRank the same way as dsTag, which bind also clears first.
        productItems?.forEach { productItem ->
            initialModelRank = initialModelRank.appendValue(
                productItem.eventMeta?.get("initial_model_rank") ?: ""
            )
        }
    }

    /**
     * The empty container follows recommendation.visible. The arrow is tinted only when the
     * styling carries a background color.
     */
    private fun setUpArrowIcon(recommendation: RevampedRecommendation) {
        binding.emptyContainer.setVisibility(recommendation.visible)
        recommendation.styling?.background?.color?.let {
            binding.arrowImage.drawable?.setTint(it.parseColorSafe())
        }
    }

    private fun setContentVisible(isVisible: Boolean) {
        binding.titleText.setVisibility(isVisible)
        binding.itemList.setVisibility(isVisible)
    }

    // Logs the viewed items past the already tracked limit, endRange items at a time
    private fun trackViewedItems(
        viewedItems: LinkedHashSet<SkuViewed>,
        visibleLimit: Int,
        endRange: Int,
    ) {
        // The parameters shadow the fields, so this.visibleLimit is the running count, seeded from
        // the argument.
        this.visibleLimit = visibleLimit
        // Example with limit 0 and 18 entries. The first pass sends items 0–16 and sets the limit
        // to 17. The second pass skips 17, sends item 17 and sets the limit to 18, which ends the
        // loop.
        while (viewedItems.size > this.visibleLimit) {
            val additionalItems = LinkedHashSet<SkuViewed>()

            var index = 0
            val iterator = viewedItems.iterator()
            while (iterator.hasNext()) {
                // Entries before the limit were sent earlier and are only stepped over.
                if (index < this.visibleLimit) {
                    iterator.next()
                    index++
                } else if (index < this.visibleLimit + endRange) {
                    additionalItems.add(iterator.next())
                    index++
                } else {
                    break
                }
            }

            // The count already sent goes along with the batch, together with the page fields and
            // widget meta.
            AnalyticsUtils.sendItemsInBatches(
                this.visibleLimit,
                additionalItems,
                getAdditionalInfo(),
                additionalEventMeta,
                true
            )
            // index is the position just after the last collected entry, so the next pass starts
            // there.
            this.visibleLimit = index
        }
    }

    /**
     * Subscribed on the IO scheduler. Every emission posts the completely visible range to the
     * bus, but only emissions equal to 1 also log a scroll event.
     */
    private fun observeRecyclerScroll(position: io.reactivex.Observable<Int>) =
        position
            .subscribeOn(DefaultSchedulersProvider.io)
            .subscribe {
                val range = binding.itemList.getCompletelyVisibleRange()
                rangeTrackingBus.postFocusEvent(range)
                if (it == 1) {
                    logScrollPosition(range)
                }
            }

    private fun logScrollPosition(range: VisibleRange) {
        // Only forward progress is logged. Reaching index 3 from 0 logs total_no_of_widget_viewed
        // 4 and stores 3, so a later range ending at 2 logs nothing.
        if (range.lastCompletelyVisible > lastItemReachedPosition) {
            callback.logAnalytics(
                AnalyticsEvent.PAGE_SCROLL_EVENT.value,
                mapOf(
                    "scroll_direction" to "left_to_right",
                    "total_no_of_widget" to widgetData?.productItems?.size.toString(),
                    "total_no_of_widget_viewed" to (range.lastCompletelyVisible + 1).toString(),
                    "widget_rank" to widgetRank.toString(),
                    "widget_name" to recommendation?.viewTypeForBaseAdapter,
                    "recommendation_session_id" to recommendation?.recommendationSessionId.toString()
                ).addValueNullable(widgetData?.eventMeta)
            ).also {
                lastItemReachedPosition = range.lastCompletelyVisible
            }
        }
    }

    private fun logRecommendationLoad() {
        if (hasRecommendationFor()) {
            callback.logAnalytics(
                "recommendation_load",
                mapOf(
                    "recommendation_for" to recommendation?.impressionId.toString(),
                    "ds_tag" to dsTag,
                    "initial_model_rank" to initialModelRank
                ).addValueNullable(recommendation?.eventMeta)
            )
        }
    }

    private fun logWidgetViewed(widgetLoadType: String, eventMetaData: Map<String, String?>?) {
        callback.logAnalytics(
            AnalyticsEvent.WIDGET_VIEWED.value,
            mapOf(
                "widget_viewed" to listOf(WIDGET_TYPE, widgetRank.toString())
                    .toString(),
                "recommendation_item_count" to widgetData?.productItems?.size.toString(),
                "widget_load_type" to widgetLoadType,
                "recommendation_session_id" to recommendation?.recommendationSessionId.toString()
            ).addValueNullable(eventMetaData)
        )
    }

    /**
     * Returns null when no widget data is set, and the lazy holder keeps that result.
     */
    private fun buildRecommendationAdapter(): SkuGridAdapter? =
        widgetData?.let {
            SkuGridAdapter(
                it.aspectRatio,
                it.noOfItems,
                ::calculateViewHeight,
                callbackBridge
            )
        }

    private fun bindRecommendations(data: RecommendationWidgetData) {
        // The layout manager, adapter, margins and padding are set only while the list has no
        // adapter. Later binds only update the data.
        if (binding.itemList.adapter == null) {
            binding.itemList.layoutManager =
                PerformanceLoggerLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.itemList.adapter = recommendationAdapter

            data.styling().padding?.run {
                // The negative side margins pull the list out to the parent's edges, and the
                // padding is 6dp less than the margin. For example, left 16 gives a margin of
                // -16dp and padding of 10dp. Sides without a value use 16.
                binding.itemList.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                        context.dpToPx((left ?: 16) * -1),
                        context.dpToPx(24),
                        context.dpToPx((right ?: 16) * -1),
                        context.dpToPx(0),
                    )
                }
                binding.itemList.setPadding(
                    context.dpToPx((left ?: 16) - 6),
                    0,
                    context.dpToPx((right ?: 16) - 6),
                    0
                )
            }
        }

        // With no adapter, the comparison is null, which is not false, so nothing is set.
        val isDataChanged =
            recommendationAdapter?.dataSet?.deepEqualTo(data.productItems) == false

        if (isDataChanged) {
            // widgetTitle is assigned in bindWidgetData before this runs, so each item gets the
            // current title.
            data.productItems.forEach { productItem ->
                productItem.currentWidgetName = widgetTitle
                productItem.currentWidgetType = WIDGET_TYPE
            }
            // The max height is reset before new data, so the heights reported through
            // calculateViewHeight start over.
            recommendationAdapter?.resetMaxHeight()
            recommendationAdapter?.setData(data.productItems)
        }
    }

    private fun bindWidgetData(data: RecommendationWidgetData) {
        widgetTitle = data.title
        // The icon appears only after its bitmap loads. It stays hidden when the URL is empty or
        // loading fails.
        if (data.iconUrl.isNotEmpty()) {
            ImageLoadRequest
                .ImageRequestBuilder(binding.headerIcon, data.iconUrl)
                .setCallback { bitmap ->
                    binding.headerIcon.setVisibility(true)
                    binding.headerIcon.background =
                        BitmapDrawable(context.resources, bitmap)
                }.setErrorCallback {
                    binding.headerIcon.setVisibility(false)
                }.loadWithState()
        } else {
            binding.headerIcon.setVisibility(false)
        }

        binding.titleText.showWhenDataIsAvailable(data.titleSpan, data.title)
        bindRecommendations(data)
    }

    private fun updateLoadingState(
        recommendation: RevampedRecommendation,
    ) {
        // A true lazyLoadRequired hides the title and list behind the shimmer and skips binding
        // the data and the arrow. A null or false value binds everything.
        if (recommendation.lazyLoadRequired == true) {
            setContentVisible(false)
            binding.shimmerLayout.setVisibility(true)
            binding.shimmerLayout.startShimmer()
        } else {
            setContentVisible(true)
            binding.shimmerLayout.setVisibility(false)
            binding.shimmerLayout.stopShimmer()

            recommendation.widgetData?.let {
                bindWidgetData(it)
            }

            setUpArrowIcon(recommendation)
        }
    }

    /**
     * Resets per-binding state first, rebuilds dsTag and initialModelRank, then registers
     * observers before updating the views.
     */
    fun bind(data: RevampedRecommendation, widgetCallback: WidgetCallback, widgetRank: Int) {
        callback = widgetCallback
        recommendation = data
        widgetData = data.widgetData
        this.widgetRank = widgetRank
        lastItemReachedPosition = 0
        widgetData?.let {
            screenWidthMultiplier = it.noOfItems
        }
        dsTag = ""
        initialModelRank = ""
        setDsTagData(widgetData?.productItems)
        setInitialModelRankData(widgetData?.productItems)

        // A newly added lifecycle observer is brought up to the current state, so onStart and
        // onResume may run here. At that point callback and recommendation are already set.
        widgetCallback.lifeCycle?.addObserver(this)
        widgetCallback.lifeCycle?.addObserver(lifeCycleScope)

        updateLoadingState(data)
        // onResume also calls this. The earlier page-context subscription is always removed first.
        attachObserver(widgetCallback, data)

        // Notifies the caller that the widget has been shown.
        widgetCallback.onClick(RevampedRecommendationShownOnScreenAction)
        performanceLogger.stopWidgetTracing(binding.itemList)
    }

    private fun observeScrollEvents() {
        compositeDisposable.add(observeRecyclerScroll(scrollEvents))
    }

    private fun attachObserver(widgetCallback: WidgetCallback, recommendation: RevampedRecommendation) {
        // Removing a disposable from a CompositeDisposable also disposes it.
        pageContextDisposable?.let { compositeDisposable.remove(it) }
        widgetCallback.observable(recommendation)
            .subscribe { event: TrackingEvent ->
                if (event is CheckoutPageEvent) {
                    pageContext = event
                }
            }.also { pageContextDisposable = it }.addTo(compositeDisposable)
    }

    /**
     * The adapter calls this with a measured item height, and 6dp is added. The layout request is
     * posted so it runs after the current pass.
     */
    private fun calculateViewHeight(heightFor: Int) {
        binding.itemList.updateLayoutParams {
            height = heightFor + context.dpToPx(6)
        }
        binding.itemList.post {
            binding.itemList.requestLayout()
        }
    }

    /**
     * Each read creates a new swipe observable. onResume subscribes to a fresh one after onPause
     * clears the old subscription.
     */
    private val scrollEvents
        get() = binding.itemList.observeHorizontalSwipe()

    private fun hasRecommendationFor(): Boolean {
        return recommendation?.impressionId != null
    }

}
