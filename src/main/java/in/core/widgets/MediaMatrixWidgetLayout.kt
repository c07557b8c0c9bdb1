/*
 * Shows a model's media items in a horizontal RecyclerView grid, with an optional action button, a
 * page indicator or scroll bar, an optional timed auto-scroll, and view and click analytics. The
 * view must be inflated so that onFinishInflate creates the binding. bind2 then stores the model
 * and callback, configures the list and button, registers for lifecycle events and listens to the
 * callback's analytics meta. onResume subscribes scroll tracking, button clicks and the carousel
 * into compositeDisposable, and onPause clears them and reports the items gathered in
 * viewedPositions. Completely visible positions reach viewedPositions through trackingBus, looked
 * up in mapOfItemActionData.
 */
package `in`.core.widgets

import adapters.MediaMatrixAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.utils.AnalyticsUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import com.calteria.utils.applyMargin
import com.calteria.utils.findFirstVisiblePosition
import com.calteria.utils.getSolidColorOrDefault
import com.calteria.utils.getVisibleRange
import com.calteria.utils.observeScrollEvents
import com.calteria.utils.setVisibleOrGone
import app.ui.binding.MediaMatrixBinding
import app.shared.GridSpacingDecoration
import app.feedback.action.ScreenAction
import `in`.core.TrackedItemsPositions
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.ItemViewedData
import `in`.calteria.analytics.MatrixAnalyticsUtils
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.analytics.WidgetViewedData
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.removeOldAndAddItemDecoration
import `in`.calteria.extensions.setCustomBackground
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.uimodels.MediaMatrixItemUiModel
import `in`.calteria.home.uimodels.MediaMatrixWidgetUiModel
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import snap.MatrixPagerSnapHelper
import timber.log.Timber
import widget.AnalyticsLogger
import widget.AnalyticsMeta
import widget.NoOpWidgetCallback
import widget.WidgetCallback

class MediaMatrixWidgetLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Set by bind2. The adapter's callback object checks isInitialized first, so calls that arrive
     * before then are skipped rather than throwing.
     */
    private lateinit var widgetCallback: WidgetCallback
    private lateinit var binding: MediaMatrixBinding
    /**
     * Read by the lifecycle callbacks and logging methods, so any of them running before bind2
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var data: MediaMatrixWidgetUiModel
    /**
     * Holds the carousel, scroll-position and button-click subscriptions. It is only ever cleared,
     * never disposed, so it keeps accepting new subscriptions after each clear.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * bind2's analytics meta subscription, kept apart from compositeDisposable, which pause clears
     * and resume does not refill with it; the next bind2 or destroy ends it.
     */
    private val metaDisposable = io.reactivex.disposables.SerialDisposable()
    private val schedulers = DefaultSchedulersProvider
    /**
     * Adapter position the carousel scrolls to next. Scroll events reset it to the first visible
     * position, so auto-scroll continues from where the user left the list.
     */
    private var currentPage: Int = 0
    /**
     * One past the last completely visible position already reported by logScrollViewed. bind2's
     * meta handler may overwrite it with the stored value for this rank, and trackViewedItems
     * resets it from AnalyticsUtils.pickOffset.
     */
    private var lastReportedPosition: Int = 0
    /**
     * Stays -1 until bind2 sets it, and serves as this widget's key in analytics meta and events.
     */
    private var widgetRank = -1
    /**
     * A LinkedHashSet, so repeated sightings of equal item data are kept once and reported in
     * first-seen order.
     */
    var viewedPositions: MutableSet<ItemViewedData> = LinkedHashSet()
    /**
     * Only read by trackViewedItems, as the offset handed to AnalyticsUtils.pickOffset.
     */
    var trackingOffset: Int = 0

    /**
     * Rebuilt by each bind2 from the items of the model it binds.
     */
    private var mapOfItemActionData: Map<Int, ItemViewedData> = emptyMap()

    /**
     * Its callback object reads data at call time, so events still carry the event meta of the
     * most recently bound model.
     */
    private val matrixWidgetAdapter: MediaMatrixAdapter by lazy {
        MediaMatrixAdapter(
                object : NoOpWidgetCallback(), AnalyticsLogger {
            override val mediaFactory: VideoFactory?
                get() = if (this@MediaMatrixWidgetLayout::widgetCallback.isInitialized) widgetCallback.mediaFactory else null
            override val lifeCycle: Lifecycle?
                get() = if (this@MediaMatrixWidgetLayout::widgetCallback.isInitialized) widgetCallback.lifeCycle else null

            // The NoOp parent runs first. The event then goes out with the widget's event meta
            // merged with the item's map.
            override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
                super.logAnalytics(eventName, map)
                if (this@MediaMatrixWidgetLayout::widgetCallback.isInitialized) {
                    widgetCallback.logAnalytics(eventName, data.eventMeta.addValueNullable(map))
                }
            }

            override fun onItemClicked(action: HomeScreenAction) {
                super.onItemClicked(action)
                if (this@MediaMatrixWidgetLayout::widgetCallback.isInitialized) {
                    widgetCallback.onItemClicked(action)
                }
            }

            override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
                super.onClick(action, resetAction)
                if (this@MediaMatrixWidgetLayout::widgetCallback.isInitialized)
                    widgetCallback.onClick(action, resetAction)
            }
        }, data)
    }

    /**
     * For each range, every position from firstCompletelyVisible to lastCompletelyVisible that has
     * an entry in mapOfItemActionData is added. For example, a range of 2 to 4 adds the entries
     * for 2, 3 and 4, and a range whose first exceeds its last adds nothing.
     */
    private val trackingBus: RVTrackingBus = RVTrackingBus(
            onSuccess = {
                (it.firstCompletelyVisible..it.lastCompletelyVisible).forEach { itemPosition ->
                    mapOfItemActionData[itemPosition]?.let {
                        viewedPositions.add(it)
                    }
                }
            },
            onError = { it.printStackTrace() }
    )

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Every other method reaches the child views through binding, so this must have run before
        // bind2.
        binding = MediaMatrixBinding.bind(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Clearing first keeps a repeated resume from stacking a second carousel or click
        // subscription.
        compositeDisposable.clear()
        observeButtonClicks()
        trackingBus.subscribe()
        // frequency is multiplied by 1000 into milliseconds, so 5 becomes a 5000 ms interval. A
        // null frequency uses DEFAULT_CAROUSEL_TIME.
        startAutoCarousel(data.autoScrollData.activate, data.items.size,
                data.autoScrollData.frequency?.times(1000) ?: DEFAULT_CAROUSEL_TIME)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        clearSubscriptions()
        trackingBus.unsubscribe()
        // Viewed items are reported only after the subscriptions and the tracking bus have been
        // stopped.
        trackViewedItems()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        compositeDisposable.clear()
        metaDisposable.set(null)
    }

    companion object {
        /**
         * Carousel interval in milliseconds, used when the model gives no frequency.
         */
        const val DEFAULT_CAROUSEL_TIME: Long = 7000L
        /**
         * Fallback color for the action button background and the scroll bar background.
         */
        const val DEFAULT_BG_COLOR = "#02A367"
    }

    private fun setupRecyclerView(matrixList: List<MediaMatrixItemUiModel>) {
        // Rebinding an equal item list returns here, leaving decorations, subscriptions, scroll
        // position and viewedPositions as they were.
        if (matrixWidgetAdapter.dataSet.deepEqualTo(matrixList)) {
            Timber.i("Not setting items in widget since data is same.")
            return
        }
        // Items seen of the previous list are not items of this one.
        viewedPositions.clear()

        with(binding.recyclerView) {
            // A horizontal GridLayoutManager uses its span count as rows, so numberOfRows rows
            // fill column by column. The layout manager and adapter are only set while none is
            // present.
            if (layoutManager == null) {
                layoutManager = GridLayoutManager(context, data.numberOfRows, RecyclerView.HORIZONTAL, false)
            }

            if (adapter == null) {
                adapter = matrixWidgetAdapter
            }

            removeOldAndAddItemDecoration(GridSpacingDecoration(data.gridType, data.itemStyling.margin))
            // Margins are applied only when styling padding is set, but their values come from
            // widgetViewOffsets, with each missing side as 0 dp. If the params aren't
            // MarginLayoutParams, they are reassigned unchanged.
            if (data.styling().padding.isNotNull()) {
                val recyclerView = binding.recyclerView
                val params: ViewGroup.LayoutParams = recyclerView.layoutParams
                val widgetPadding = data.widgetViewOffsets
                val layoutParam = params as? ViewGroup.MarginLayoutParams
                layoutParam?.setMargins(
                        ViewUtils.dpToPx(context, widgetPadding.left ?: 0),
                        ViewUtils.dpToPx(context, widgetPadding.top ?: 0),
                        ViewUtils.dpToPx(context, widgetPadding.right ?: 0),
                        ViewUtils.dpToPx(context, widgetPadding.bottom ?: 0)
                )
                recyclerView.layoutParams = params
            }

            setupScroller()
            // Stops the previous carousel and observers before restarting them with this model's
            // item count and frequency.
            compositeDisposable.clear()
            startAutoCarousel(data.autoScrollData.activate, data.items.size,
                    data.autoScrollData.frequency?.times(1000) ?: DEFAULT_CAROUSEL_TIME)
            observeButtonClicks()
        }
        matrixWidgetAdapter.setData(matrixList)
    }

    fun setupActionButton() {
        with(data.actionButton) {
            if (this != null) {
                binding.actionButton.apply {
                    // Inside apply, this is the button view, so this@with names the action button
                    // model. Without a styled margin, the button gets SpacingStruct(0, 0, 16, 0).
                    val colorString = getSolidColorOrDefault(this@with?.styling?.background,
                            MediaMatrixWidgetLayout.DEFAULT_BG_COLOR)
                    setCustomBackground(this, colorString, background)
                    setVisibleOrGone(true)
                    this@with?.styling?.margin?.let { applyMargin(it) } ?: applyMargin(
                            SpacingStruct(0, 0, 16, 0))
                    text = getActionButtonText(context)
                }
            }
        }
    }

    private fun setupScroller() {
        val behaviour = data.scrollerData.behaviour
        // One page holds gridType columns of numberOfRows items. For example, gridType 2 and 2
        // rows give a page size of 4, and 10 items then make ceil(10 / 4) = 3 pages.
        var scrollerPageSize = (data.gridType * data.numberOfRows).toInt()
        var numPages = ceil(data.items.size.toDouble()
                .div(scrollerPageSize)).toInt()

        if (behaviour == "PAGINATE" && numPages > 1) {
            //Setting pager snap helper scroller for paginate
            val pageWidth = (CalteriaUtils.getScreenWidth(context) - data.widgetPadding * 1 / data.gridType).toInt()
            // The snap helper is attached only while the list has no fling listener, so rebinding
            // does not attach another one.
            if (binding.recyclerView.onFlingListener == null) {
                MatrixPagerSnapHelper(pageWidth, binding.recyclerView, data.numberOfRows, scrollerPageSize)
                        .attachToRecyclerView(binding.recyclerView)
            }
        }

        /*
        * Setting other scroller for paginate and smooth
        * */
        when {
            // The dot indicator is shown only for PAGINATE with shouldShowScroller set, and is
            // hidden otherwise.
            behaviour == "PAGINATE" && data.shouldShowScroller -> {
                binding.pageIndicator.apply {
                    setVisibility(true)
                    itemsPerPage = scrollerPageSize
                    totalPage = numPages
                    activeIndicatorCircle = true
                    setActiveAndInactiveCircleIndicatorColor(data.scrollerData.selectedColor,
                            data.scrollerData.unselectedColor)
                    attachToRecyclerView(binding.recyclerView)
                }
            }
            else -> binding.pageIndicator.setVisibility(false)
        }

        when {
            // Only SMOOTH with shouldShowScroller shows the scroll bar and returns early. Every
            // other case falls through to hide it.
            behaviour == "SMOOTH" -> {
                if (data.shouldShowScroller) {
                    binding.scrollBar.apply {
                        setActiveScrollColor(data.scrollerData.selectedColor)
                        visibility = VISIBLE
                        setCustomBackground(
                                this,
                                data.scrollerData.unselectedColor.parseColorSafe(DEFAULT_BG_COLOR),
                                background)
                        setRecyclerView(binding.recyclerView)
                    }
                    return
                }
            }
        }
        binding.scrollBar.visibility = View.GONE
    }


    fun startAutoCarousel(flag: Boolean, itemCount: Int, autoScrollTime: Long) {
        if (!flag) return
        io.reactivex.Observable.interval(autoScrollTime, autoScrollTime, TimeUnit.MILLISECONDS, schedulers.io)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Ticks start one interval after subscribing and arrive on the main thread.
                    // The position wraps after the last item, so starting from 0 with 3 items the
                    // ticks scroll to 1, 2, 0, 1.
                    currentPage = if (currentPage == itemCount - 1) 0 else ++currentPage
                    binding.recyclerView.smoothScrollToPosition(currentPage)
                }.let { it.addTo(compositeDisposable) }
    }

    /**
     * Data and callback are assigned first because setupActionButton and setupRecyclerView read
     * them, and the lazy adapter captures this data on first access; the item map is rebuilt from it.
     */
    fun bind2(matrixWidgetUiModel: MediaMatrixWidgetUiModel, widgetCallback: WidgetCallback, widgetRank: Int) {
        this.data = matrixWidgetUiModel
        mapOfItemActionData = MatrixAnalyticsUtils.preprocessAnalyticsEventData(data.items)
        this.widgetCallback = widgetCallback
        this.widgetRank = widgetRank
        setupActionButton()
        setupRecyclerView(this.data.items)
        // Registering with the callback's lifecycle lets onResume, onPause and onDestroy drive the
        // subscriptions. When lifeCycle is null, no observer is added here.
        widgetCallback.lifeCycle?.addObserver(this)
        this.widgetCallback.observable(this.data)
                .subscribe {
                    if (it is AnalyticsMeta) {
                        // Meta is acted on only while this rank is among the visible widgets.
                        // Since the range then contains the rank, first() never meets an empty
                        // range.
                        if (it.visibleRangeOfWidgets.contains(widgetRank)) {
                            lastReportedPosition = it.widgetsLastTrackedPositions.get(widgetRank) ?: 0
                            // A rank is logged only while it is absent from viewedWidgetIndexes:
                            // as page_load when the visible range starts at widget 0, and as
                            // page_scroll otherwise.
                            if (!(it.viewedWidgetIndexes.contains(widgetRank))) {
                                if (it.visibleRangeOfWidgets.first() == 0) {
                                    logScrollViewed("page_load")
                                } else {
                                    logScrollViewed("page_scroll")
                                }
                            }
                        }
                    }
                }.let { metaDisposable.set(it) }

    }

    fun clearSubscriptions() {
        // Clearing rather than disposing keeps the container usable for the next resume.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    fun logViewedChunks() {
        // Viewed items go out as widget_viewed events in batches of up to 10. For example, 23
        // items send events of 10, 10 and 3, and an empty set sends none.
        viewedPositions.chunked(10).forEach {
            widgetCallback.logAnalytics("widget_viewed", MatrixAnalyticsUtils.logWidgetViewedEvent(WidgetViewedData(widgetRank, it.size, data.eventMeta?.get("widget_title"), "widget_scroll", data.items.size, data.eventMeta, it.toMutableList(), data.actionButton.isNotNull())))
        }
    }


    /**
     * Runs once on subscription and again on every scroll event. Each time it posts the visible
     * range for view tracking and moves currentPage to the first visible position. The caller owns
     * the returned Disposable.
     */
    fun observeRecyclerPosition(positionSource: io.reactivex.Observable<Int>): io.reactivex.disposables.Disposable =
            positionSource
                    .subscribeOn(schedulers.io)
                    .doOnSubscribe {
                        trackingBus.postFocusEvent(binding.recyclerView.getVisibleRange())
                        currentPage = binding.recyclerView.findFirstVisiblePosition()
                    }
                    .subscribe {
                        trackingBus.postFocusEvent(binding.recyclerView.getVisibleRange())
                        currentPage = binding.recyclerView.findFirstVisiblePosition()
                    }

    private fun getScrollEvents() = binding.recyclerView.observeScrollEvents()

    fun observeButtonClicks() {
        // Besides clicks, this also registers the scroll-position observer, so both live and end
        // with compositeDisposable.
        compositeDisposable.add(observeRecyclerPosition(getScrollEvents()))
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.actionButton)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // A button without an action neither forwards a click nor logs one.
                    data.actionButton?.action?.let {
                        widgetCallback.onItemClicked(MatrixAnalyticsUtils.getModifiedAction(it, widgetRank, data.eventMeta?.get("widget_type"), data.eventMeta?.get("widget_id"), data.eventMeta?.get("widget_title")))
                        logWidgetClick(widgetCallback)
                    }
                }, { Timber.e(it) })
                .let { it.addTo(compositeDisposable) }
    }

    /**
     * Synchronized on this instance. The page scroll event is logged on every call, while the
     * viewed chunks are skipped when AnalyticsUtils.isWithinLimit accepts the item count and
     * lastReportedPosition.
     */
    @Synchronized
    fun trackViewedItems() {
        logPageScrollEvent()
        if (AnalyticsUtils.isWithinLimit(data.items.size, lastReportedPosition, true)) {
            return
        }
        logViewedChunks()
        lastReportedPosition = AnalyticsUtils.pickOffset(viewedPositions.size, trackingOffset, true)
    }

    fun logPageScrollEvent() {
        // The direction is always left_to_right, the counts are sent as strings, and the widget's
        // event meta is merged in.
        widgetCallback.logAnalytics(AnalyticsEvent.PAGE_SCROLL_EVENT.value, mapOf(
                "scroll_direction" to "left_to_right",
                "total_no_of_widget" to data.items.size.toString(),
                "total_no_of_widget_viewed" to viewedPositions.size.toString(),
                "widget_rank" to widgetRank.toString(),
                "widget_name" to data.eventMeta?.get("widget_title")).addValueNullable(data.eventMeta))
    }

    fun logWidgetClick(callback: WidgetCallback) {
        val action = MatrixAnalyticsUtils.getAction(data.eventMeta)
        // The widget's event meta gets action, a cta flag of true, and the widget rank as
        // position.
        callback.logAnalytics(AnalyticsEvent.WIDGET_CLICKED.value, data.eventMeta.addValueNullable(mapOf(
                "action" to action,
                "cta" to "true",
                "position" to widgetRank.toString())))
    }

    fun logScrollViewed(type: String) {
        var lastCompletelyVisibleItemPosition: Int =
                binding.recyclerView.getVisibleRange().lastCompletelyVisible
        // Nothing is logged when the last completely visible position is behind
        // lastReportedPosition. With 4 reported, a last visible position of 3 returns, while 4
        // logs.
        if (lastCompletelyVisibleItemPosition - lastReportedPosition < 0) {
            return
        }
        val scrollData: MutableList<ItemViewedData> = mutableListOf()
        // Collects every mapped item from position 0 through the last visible one, not only the
        // newly seen ones.
        for (i in 0..lastCompletelyVisibleItemPosition) {
            // This local data shadows the model field only inside the loop, so the data read after
            // the loop is the model again.
            val data = mapOfItemActionData[i]
            if (data != null) {
                scrollData.add(data)
            }
        }
        widgetCallback.logAnalytics("widget_viewed", MatrixAnalyticsUtils.logWidgetViewedEvent(WidgetViewedData(widgetRank, lastCompletelyVisibleItemPosition, data.eventMeta?.get("widget_title"), type, data.items.size, data.eventMeta, scrollData, data.actionButton.isNotNull())))
        // Stores one past the last visible position, so 5 becomes 6, and reports that value with
        // the rank to the callback as a TrackedItemsPositions.
        lastReportedPosition = ++lastCompletelyVisibleItemPosition
        widgetCallback.onClick(TrackedItemsPositions(widgetRank, lastReportedPosition))
    }

}
